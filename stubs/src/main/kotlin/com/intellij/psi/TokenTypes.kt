// Stand-in for the IntelliJ platform's common token types (whitespace, bad character, string escapes).
package com.intellij.psi

import com.intellij.psi.tree.IElementType

object TokenType {
  @JvmField val WHITE_SPACE = IElementType("WHITE_SPACE")
  @JvmField val BAD_CHARACTER = IElementType("BAD_CHARACTER")
}

object StringEscapesTokenTypes {
  @JvmField val VALID_STRING_ESCAPE_TOKEN = IElementType("VALID_STRING_ESCAPE_TOKEN")
  @JvmField val INVALID_CHARACTER_ESCAPE_TOKEN = IElementType("INVALID_CHARACTER_ESCAPE_TOKEN")
  @JvmField val INVALID_UNICODE_ESCAPE_TOKEN = IElementType("INVALID_UNICODE_ESCAPE_TOKEN")
}
