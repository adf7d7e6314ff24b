/*
 * Lexes C and C++ text for highlighting in one eager pass. start tokenizes the whole range into
 * parallel lists of token types and end offsets, and getTokenType, getTokenStart, getTokenEnd and
 * advance then walk those lists by index. Each lex call appends one or more tokens at an offset,
 * and the loop resumes from the last end. Line state (lineStart, inDirective, expectHeader,
 * content) carries over between calls and is reset by whitespace that holds a newline; this is how
 * directives, include paths and directive content are recognized. The settings' language kind and
 * standard switch on digit separators, u8 character literals and raw strings, while keywords,
 * directives and operators come from the OCKeywords tables.
 */
package com.intellij.cidr.cpp.lexer

import com.intellij.lexer.Lexer
import com.intellij.psi.StringEscapesTokenTypes
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType
import com.jetbrains.cidr.lang.OCLanguageStandard.*

class OCHighlightingLexer(private val settings: CidrLexerSettings) : Lexer() {
  private val tokenTypes = settings.tokenTypes
  private val std = settings.languageStandard
  private val cpp = settings.languageKind.isCpp
  // Digit separators start at C++14 or C23, u8 character literals at C++17 or C23, and raw strings
  // only at C++11 in C++.
  private val digitSeparators = if (cpp) std >= CPP14 else std >= C23
  private val u8Chars = if (cpp) std >= CPP17 else std >= C23
  private val rawStrings = cpp && std >= CPP11

  private var buffer: CharSequence = ""
  private var startOffset = 0
  private var end = 0
  // types[k] and ends[k] describe token k; its start is ends[k - 1], or startOffset for k = 0.
  private val types = ArrayList<IElementType>()
  private val ends = ArrayList<Int>()
  private var index = 0

  private var lineStart = true
  private var inDirective = false
  private var expectHeader = false
  private var content: IElementType? = null
  private var escapeType: IElementType? = null

  override fun start(buffer: CharSequence, startOffset: Int, endOffset: Int, initialState: Int) {
    this.buffer = buffer
    this.startOffset = startOffset
    end = endOffset
    types.clear()
    ends.clear()
    index = 0
    lineStart = true
    inDirective = false
    expectHeader = false
    content = null
    var i = startOffset
    while (i < end) {
      lex(i)
      if (types.last() != TokenType.WHITE_SPACE && types.last() != tokenTypes.EOL_COMMENT && types.last() != tokenTypes.BLOCK_COMMENT) lineStart = false
      i = ends.last()
    }
  }

  override fun getTokenType(): IElementType? = types.getOrNull(index)

  override fun getTokenStart(): Int = ends.getOrNull(index - 1) ?: startOffset

  // Past the last token the end equals the start, so an exhausted lexer reports an empty range.
  override fun getTokenEnd(): Int = ends.getOrNull(index) ?: getTokenStart()

  override fun advance() {
    if (index < types.size) index++
  }

  private fun add(type: IElementType, tokenEnd: Int) {
    types.add(type)
    ends.add(tokenEnd)
  }

  // Returns NUL past the range, so lookahead needs no bounds checks.
  private fun at(i: Int): Char = if (i < end) buffer[i] else '\u0000'

  // The range '\t'..'\r' covers tab, line feed, vertical tab, form feed and carriage return.
  private fun isSpace(c: Char) = c == ' ' || c in '\t'..'\r'

  private fun isIdStart(c: Char) = c == '_' || c == '$' || Character.isLetter(c)

  private fun isIdPart(c: Char) = isIdStart(c) || Character.isDigit(c)

  // Only ASCII digits count, although Character.digit also accepts other scripts' digits.
  private fun isDigit(c: Char, radix: Int) = c < '\u0080' && Character.digit(c, radix) >= 0

  // Gives the length of a backslash-newline: 2 for backslash LF, 3 for backslash CR LF, 0
  // otherwise.
  private fun eolEscape(i: Int): Int = when {
    at(i) != '\\' -> 0
    at(i + 1) == '\n' -> 2
    at(i + 1) == '\r' && at(i + 2) == '\n' -> 3
    else -> 0
  }

  private fun scan(from: Int, test: (Char) -> Boolean): Int {
    var j = from
    while (j < end && test(buffer[j])) j++
    return j
  }

  private fun lex(i: Int) {
    val c = buffer[i]
    when {
      isSpace(c) -> {
        val j = scan(i) { isSpace(it) }
        // A newline ends all directive state; a backslash-newline is lexed as EOL_ESCAPE instead,
        // so a continued directive keeps its state.
        if ((i until j).any { buffer[it] == '\n' }) {
          lineStart = true
          inDirective = false
          expectHeader = false
          content = null
        }
        add(TokenType.WHITE_SPACE, j)
      }
      eolEscape(i) > 0 -> add(tokenTypes.EOL_ESCAPE, i + eolEscape(i))
      c == '/' && at(i + 1) == '/' -> {
        var j = i + 2
        // Stepping over escaped newlines lets a line comment continue onto the next line.
        while (j < end && buffer[j] != '\n') j += maxOf(1, eolEscape(j))
        add(tokenTypes.EOL_COMMENT, j)
      }
      c == '/' && at(i + 1) == '*' -> {
        var j = i + 2
        // An unclosed block comment runs to the end of the range; the minOf keeps the end inside
        // it.
        while (j < end && !(buffer[j] == '*' && at(j + 1) == '/')) j++
        add(tokenTypes.BLOCK_COMMENT, minOf(j + 2, end))
      }
      // Right after #include, #include_next or #import, a '<' or '"' path closed on the same line
      // becomes one token including its closer. Otherwise, for example "#include MACRO", the same
      // offset is lexed again as include directive content; expectHeader is already false, so this
      // does not recurse again.
      inDirective && expectHeader -> {
        expectHeader = false
        val close = if (c == '<' || c == '"') scan(i + 1) { it != '\n' && it != (if (c == '<') '>' else '"') } else end
        if (close < end && buffer[close] != '\n') add(tokenTypes.HEADER_PATH_LITERAL, close + 1)
        else {
          content = tokenTypes.INCLUDE_DIRECTIVE_CONTENT
          lex(i)
        }
      }
      inDirective && content != null -> {
        var j = i
        // Content stops at a newline, a backslash-newline or a comment start, then gives back
        // trailing blanks. The first character always passes, so the token is never empty.
        while (j < end && buffer[j] != '\n' && eolEscape(j) == 0 && !(buffer[j] == '/' && (at(j + 1) == '/' || at(j + 1) == '*'))) j++
        while (j - 1 > i && isSpace(buffer[j - 1])) j--
        add(content!!, j)
      }
      // '#' starts a directive only when no other token precedes it on the line, so '##' inside a
      // #define lexes as an operator.
      c == '#' && lineStart && !inDirective -> directive(i)
      // A leading '.' needs a digit after it, so ".5" is a number and "." is an operator.
      c in '0'..'9' || c == '.' && at(i + 1) in '0'..'9' -> number(i)
      c == '"' || c == '\'' -> quoted(i, i)
      isIdStart(c) -> word(i)
      else -> {
        // Tries 3, 2, then 1 characters, so "<<=" wins over "<<". C++-only spellings are skipped
        // in C, so "::" becomes two COLON tokens there, and an unknown character becomes one
        // BAD_CHARACTER.
        val op = (3 downTo 1).asSequence().filter { i + it <= end }.map { buffer.subSequence(i, i + it).toString() }
          .firstOrNull { it in OPERATORS && (cpp || it !in CPP_ONLY_OPERATORS) }
        if (op != null) add(OPERATORS.getValue(op)(tokenTypes), i + op.length) else add(TokenType.BAD_CHARACTER, i + 1)
      }
    }
  }

  // One token spans from '#' through the name, so "# define" is a single directive token. '#' with
  // no name is EMPTY_DIRECTIVE covering only '#', and an unknown name is UNKNOWN_DIRECTIVE. The
  // name then sets what the rest of the line expects.
  private fun directive(i: Int) {
    inDirective = true
    val nameStart = scan(i + 1) { it == ' ' || it == '\t' }
    val nameEnd = if (isIdStart(at(nameStart))) scan(nameStart) { isIdPart(it) } else nameStart
    if (nameEnd == nameStart) return add(tokenTypes.EMPTY_DIRECTIVE, i + 1)
    val name = buffer.subSequence(nameStart, nameEnd).toString()
    add(DIRECTIVES[name]?.invoke(tokenTypes) ?: tokenTypes.UNKNOWN_DIRECTIVE, nameEnd)
    when (name) {
      "include", "include_next", "import" -> expectHeader = true
      "pragma" -> content = tokenTypes.PRAGMA_DIRECTIVE_CONTENT
      "error", "warning" -> content = tokenTypes.DIRECTIVE_CONTENT
    }
  }

  private fun word(i: Int) {
    val c = buffer[i]
    // quote is the offset after an optional u8, u, U or L encoding prefix.
    val quote = when {
      c == 'u' && at(i + 1) == '8' -> i + 2
      c == 'u' || c == 'U' || c == 'L' -> i + 1
      else -> i
    }
    // A raw string, prefix included, is handed whole to the raw string lexer and becomes its
    // single token.
    if (rawStrings && at(quote) == 'R' && at(quote + 1) == '"') {
      val raw = createRawStringLexer(tokenTypes)
      raw.start(buffer, i, end, 0)
      return add(raw.getTokenType()!!, raw.getTokenEnd())
    }
    // Without u8 character support, u8'x' lexes as the identifier u8 followed by a character
    // literal.
    if (at(quote) == '"' || at(quote) == '\'' && (quote != i + 2 || u8Chars)) return quoted(i, quote)
    val j = scan(i) { isIdPart(it) }
    // A keyword counts only if the current language lists a standard for it and that standard is
    // reached, and MSVC entries also need allowMsvcExtensions. For example, "nullptr" is an
    // identifier in C17 and a keyword in C23.
    val keyword = KEYWORDS[buffer.subSequence(i, j).toString()]?.takeIf {
      (if (cpp) it.cpp else it.c)?.let { since -> std >= since } == true && (!it.msvc || settings.allowMsvcExtensions)
    }
    add(keyword?.type?.invoke(tokenTypes) ?: tokenTypes.IDENTIFIER, j)
  }

  // The token runs from i, so it includes any prefix, to the closing quote or up to the line end
  // when unclosed. With forHighlighting, each escape that has a type splits the literal: "a\nb"
  // gives string, valid escape, string. Escapes without a type stay inside the literal.
  private fun quoted(i: Int, quoteAt: Int) {
    val quote = buffer[quoteAt]
    val type = if (quote == '"') tokenTypes.STRING_LITERAL else tokenTypes.CHARACTER_LITERAL
    var piece = i
    var j = quoteAt + 1
    while (j < end && buffer[j] != '\n') {
      if (buffer[j] == quote) {
        j++
        break
      }
      if (buffer[j] != '\\') {
        j++
        continue
      }
      val length = escape(j)
      val escape = escapeType
      if (escape != null && settings.forHighlighting) {
        if (j > piece) add(type, j)
        add(escape, j + length)
        piece = j + length
      }
      j += length
    }
    if (j > piece) add(type, j)
  }

  private fun escape(j: Int): Int {
    escapeType = null
    if (eolEscape(j) > 0) return eolEscape(j)
    if (j + 1 >= end) return 1
    val c = buffer[j + 1]
    escapeType = StringEscapesTokenTypes.VALID_STRING_ESCAPE_TOKEN
    return when (c) {
      in "'\"?\\abfnrtv" -> 2
      in '0'..'7' -> scan(j + 1) { it in '0'..'7' }.coerceAtMost(j + 4) - j
      'x' -> scan(j + 2) { isDigit(it, 16) }.let { k ->
        if (k == j + 2) escapeType = StringEscapesTokenTypes.INVALID_CHARACTER_ESCAPE_TOKEN
        k - j
      }
      'u', 'U' -> {
        val digits = if (c == 'u') 4 else 8
        val k = scan(j + 2) { isDigit(it, 16) }.coerceAtMost(j + 2 + digits)
        if (k < j + 2 + digits) escapeType = StringEscapesTokenTypes.INVALID_UNICODE_ESCAPE_TOKEN
        k - j
      }
      else -> {
        escapeType = StringEscapesTokenTypes.INVALID_CHARACTER_ESCAPE_TOKEN
        2
      }
    }
  }

  private fun digits(from: Int, radix: Int): Int {
    var j = from
    // A separator is taken only after the first digit and before another digit of the radix, so
    // 1'000 is one literal in C++14 and a trailing quote is left out.
    while (isDigit(at(j), radix) || digitSeparators && at(j) == '\'' && j > from && isDigit(at(j + 1), radix)) j++
    return j
  }

  // 0x and 0b select the radix; a leading 0 stays decimal and is rejected when followed by 8 or 9
  // in an integer ("09" is wrong, "09.5" is not). Binary literals never become floats. A hex
  // fraction needs a p exponent ("0x1.8" is wrong). An exponent needs digits ("1e+" is wrong). No
  // digits at all ("0x") is wrong.
  private fun number(i: Int) {
    val radix = when {
      at(i) != '0' -> 10
      at(i + 1) == 'x' || at(i + 1) == 'X' -> 16
      at(i + 1) == 'b' || at(i + 1) == 'B' -> 2
      else -> 10
    }
    val first = if (radix == 10) i else i + 2
    var j = digits(first, radix)
    var count = j - first
    var float = false
    var wrong = false
    if (radix != 2 && at(j) == '.') {
      float = true
      val fraction = j + 1
      j = digits(fraction, radix)
      count += j - fraction
    }
    if (radix != 2 && at(j) in (if (radix == 16) "pP" else "eE")) {
      float = true
      j++
      if (at(j) == '+' || at(j) == '-') j++
      val exponent = j
      j = digits(j, 10)
      wrong = j == exponent
    } else if (radix == 16 && float) wrong = true
    val suffixStart = j
    j = scan(j) { isIdPart(it) }
    val suffix = buffer.subSequence(suffixStart, j).toString()
    val octal = radix == 10 && !float && at(i) == '0' && (i until suffixStart).any { buffer[it] == '8' || buffer[it] == '9' }
    wrong = wrong || count == 0 || octal ||
            !(if (float) FLOAT_SUFFIX else INTEGER_SUFFIX).matches(suffix) && !(cpp && std >= CPP11 && UDL_SUFFIX.matches(suffix))
    add(when {
      float -> if (wrong) tokenTypes.WRONG_FLOAT_LITERAL else tokenTypes.FLOAT_LITERAL
      else -> if (wrong) tokenTypes.WRONG_INTEGER_LITERAL else tokenTypes.INTEGER_LITERAL
    }, j)
  }

  companion object {
    /**
     * Case-insensitive: an optional u with l, ll or z in either order, or no suffix at all.
     */
    private val INTEGER_SUFFIX = Regex("(?i)u?(l|ll|z)?|(l|ll|z)u")
    /**
     * Empty, f or l, f16, f32, f64, f128 or bf16, in any case.
     */
    private val FLOAT_SUFFIX = Regex("(?i)[fl]?|f(16|32|64|128)|bf16")
    /**
     * Case-sensitive: an underscore-led name or one of the listed standard suffixes.
     */
    private val UDL_SUFFIX = Regex("_\\w*|h|min|s|ms|us|ns|il?|if|y|d")

    @JvmStatic
    fun createRawStringLexer(tokenTypes: CidrTokenTypeProvider): OCRawStringLexerBase = OCRawStringLexerBase(tokenTypes)
  }
}
