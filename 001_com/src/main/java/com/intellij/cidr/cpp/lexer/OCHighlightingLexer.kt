package com.intellij.cidr.cpp.lexer

import com.intellij.lexer.Lexer
import com.intellij.psi.tree.IElementType

class OCHighlightingLexer(private val settings: CidrLexerSettings) : Lexer() {
  override fun start(buffer: CharSequence, startOffset: Int, endOffset: Int, initialState: Int) = TODO()

  override fun getTokenType(): IElementType? = TODO()

  override fun getTokenStart(): Int = TODO()

  override fun getTokenEnd(): Int = TODO()

  override fun advance() = TODO()

  override fun getBufferSequence(): CharSequence = TODO()

  companion object {
    @JvmStatic
    fun createRawStringLexer(tokenTypes: CidrTokenTypeProvider): OCRawStringLexerBase = OCRawStringLexerBase(tokenTypes)
  }
}
