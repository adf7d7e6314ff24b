/*
 * Lexes the whole text once at construction into parallel lists of token types and start offsets,
 * then exposes a cursor that moves by steps or jumps to an offset. starts holds one more entry
 * than tokenTypes, the text length, so token i ends at starts[i + 1]. The position ranges from -1
 * to the token count, and neither end holds a token.
 */
package com.intellij.resharper.cpp.lexer

import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypeProvider

/** The tokens of [text] with a position that moves over them; each `\n` of whitespace is a [CppLexerTokenNodeTypes.NEW_LINE]. */
class CachingLexer(val text: CharSequence) {
  val tokenTypes = ArrayList<IElementType>()
  /**
   * Ascending start offsets, which locate relies on for its binary search.
   */
  private val starts = ArrayList<Int>()
  /**
   * -1 means before the first token and tokenTypes.size means after the last.
   */
  private var position = 0

  init {
    val lexer = CppTokenTypeProvider.createDefaultHighlightingLexer().apply { start(text) }
    while (true) {
      val type = lexer.getTokenType() ?: break
      var start = lexer.getTokenStart()
      if (type == TokenType.WHITE_SPACE) {
        for (i in start until lexer.getTokenEnd()) if (text[i] == '\n') {
          if (i > start) add(type, start)
          add(CppLexerTokenNodeTypes.NEW_LINE, i)
          start = i + 1
        }
      }
      // Skips the empty remainder left when a whitespace token ends with `\n`.
      if (start < lexer.getTokenEnd()) add(type, start)
      lexer.advance()
    }
    // The end sentinel that gives the last token its end and lets locate map the text's end past
    // the last token.
    starts.add(text.length)
  }

  private fun add(type: IElementType, start: Int) {
    tokenTypes.add(type)
    starts.add(start)
  }

  fun getCurrentPosition(): Int = position

  fun restore(position: Int) {
    this.position = position
  }

  fun advance(n: Int) {
    // Clamped, so repeated stepping past either end stays at -1 or size instead of running
    // further.
    position = (position + n).coerceIn(-1, tokenTypes.size)
  }

  fun getTokenType(): IElementType? = tokenTypes.getOrNull(position)

  /**
   * Valid only on a token or at size, where it is the text length; at -1 there is no entry.
   */
  val tokenStart: Int get() = starts[position]

  val tokenEnd: Int get() = starts[position + 1]

  val tokenText: CharSequence get() = text.subSequence(tokenStart, tokenEnd)

  /** Moves to the token that holds [offset]; past the end at the text's end. */
  fun locate(offset: Int) {
    // An exact hit is the token starting there. A miss returns -(insertion point) - 1, so -it - 2
    // is the token that starts before offset. With starts [0, 3, 4, 9], offset 5 gives -4 and then
    // 2, the token spanning 4 to 9.
    position = starts.binarySearch(offset).let { if (it >= 0) it else -it - 2 }
  }
}

object CppLexerTokenNodeTypes {
  val NEW_LINE = IElementType("NEW_LINE")
}
