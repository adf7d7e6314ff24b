package com.intellij.resharper.cpp.lexer

import com.intellij.psi.tree.IElementType

// SKELETON: to be replaced by the typing assist implementation.
class CachingLexer(text: CharSequence) {
  fun getCurrentPosition(): Int = TODO()
  fun restore(position: Int): Unit = TODO()
  fun advance(n: Int): Unit = TODO()
  fun getTokenType(): IElementType? = TODO()
}

object CppLexerTokenNodeTypes {
  val NEW_LINE = IElementType("NEW_LINE")
}
