// Stand-in for the IntelliJ platform's string utilities.
package com.intellij.openapi.util.text

object StringUtil {
  private const val ESCAPED = "\n\t\r\b\u000c\"\\"
  private const val ESCAPES = "ntrbf\"\\"

  @JvmStatic
  fun escapeStringCharacters(s: String): String = buildString {
    for (c in s) {
      val i = ESCAPED.indexOf(c)
      when {
        i >= 0 -> append('\\').append(ESCAPES[i])
        c < ' ' -> append("\\u").append(String.format("%04x", c.code))
        else -> append(c)
      }
    }
  }

  @JvmStatic
  fun unescapeStringCharacters(s: String): String = buildString {
    var i = 0
    while (i < s.length) {
      val c = s[i++]
      if (c != '\\' || i == s.length) {
        append(c)
        continue
      }
      val next = s[i++]
      val unicode = if (next == 'u' && i + 4 <= s.length) s.substring(i, i + 4).toIntOrNull(16) else null
      when {
        unicode != null -> append(unicode.toChar()).also { i += 4 }
        ESCAPES.indexOf(next) >= 0 -> append(ESCAPED[ESCAPES.indexOf(next)])
        next == '\'' -> append(next)
        else -> append(c).append(next)
      }
    }
  }

  @JvmStatic
  fun commonPrefixLength(s1: CharSequence, s2: CharSequence): Int {
    val max = minOf(s1.length, s2.length)
    return (0 until max).firstOrNull { s1[it] != s2[it] } ?: max
  }

  @JvmStatic
  fun commonSuffixLength(s1: CharSequence, s2: CharSequence): Int {
    val max = minOf(s1.length, s2.length)
    return (0 until max).firstOrNull { s1[s1.length - 1 - it] != s2[s2.length - 1 - it] } ?: max
  }

  @JvmStatic
  fun isQuotedString(s: String): Boolean = s.length > 1 && (s[0] == '"' || s[0] == '\'') && s.last() == s[0]
}
