package com.intellij.cidr.cpp.lexer

import com.intellij.lexer.Lexer
import com.intellij.psi.tree.IElementType

/**
 * Lexes one raw string literal, `R"delimiter(contents)delimiter"` with any encoding prefix before the `R`, from the offset it is started at.
 * It gives a single token: the raw string literal type when the literal is closed, else the wrong raw string literal type
 * (to the end of the line when the delimiter is malformed, to the end of the range when the literal is not closed).
 */
abstract class CidrRawStringLexerBase(private val rawStringType: IElementType, private val wrongRawStringType: IElementType) : Lexer() {
  private var tokenStart = 0
  private var tokenEnd = 0
  private var tokenType: IElementType? = null

  override fun start(buffer: CharSequence, startOffset: Int, endOffset: Int, initialState: Int) {
    tokenStart = startOffset
    // Without a quote the whole range is one wrong literal, and an empty range gives no token.
    val quote = (startOffset until endOffset).firstOrNull { buffer[it] == '"' }
    if (quote == null) {
      tokenEnd = endOffset
      tokenType = if (startOffset < endOffset) wrongRawStringType else null
      return
    }
    // The range holds at most 16 delimiter characters plus the '(' position. For `R"ab(`, open is
    // quote + 3; 17 delimiter characters in a row leave open null.
    val open = (quote + 1 until minOf(endOffset, quote + 1 + MAX_DELIMITER_LENGTH + 1)).firstOrNull { !isDelimiterChar(buffer[it]) }
    if (open == null || buffer[open] != '(') {
      tokenEnd = (quote + 1 until endOffset).firstOrNull { buffer[it] == '\n' } ?: endOffset
      tokenType = wrongRawStringType
      return
    }
    val closing = ")" + buffer.subSequence(quote + 1, open) + "\""
    // Searching the prefix up to `endOffset` keeps `)delimiter"` inside the range. The search
    // starts after '(' so it cannot match the opening.
    val close = buffer.subSequence(0, endOffset).indexOf(closing, open + 1)
    tokenEnd = if (close < 0) endOffset else close + closing.length
    tokenType = if (close < 0) wrongRawStringType else rawStringType
  }

  override fun getTokenType(): IElementType? = tokenType

  override fun getTokenStart(): Int = tokenStart

  override fun getTokenEnd(): Int = tokenEnd

  /**
   * Only one token is ever produced, so advancing ends lexing.
   */
  override fun advance() {
    tokenStart = tokenEnd
    tokenType = null
  }

  companion object {
    const val MAX_DELIMITER_LENGTH = 16

    /**
     * Printable ASCII other than space, parentheses, backslash and double quote.
     */
    private fun isDelimiterChar(c: Char): Boolean = c > ' ' && c < '\u007f' && c != '(' && c != ')' && c != '\\' && c != '"'
  }
}
