// Stand-in for the CLion language API's highlighting keys.
package com.jetbrains.cidr.lang.editor.colors

import com.intellij.openapi.editor.colors.TextAttributesKey

object OCHighlightingKeys {
  val OC_KEYWORD = TextAttributesKey("OC.KEYWORD")
  val CONTROL_FLOW_KEYWORD = TextAttributesKey("OC.CONTROL_FLOW_KEYWORD")
  val CONTROL_TRANSFER_KEYWORD = TextAttributesKey("OC.CONTROL_TRANSFER_KEYWORD")
  val BUILTIN_TYPE_KEYWORD = TextAttributesKey("OC.BUILTIN_TYPE_KEYWORD")
  val OC_DIRECTIVE = TextAttributesKey("OC.DIRECTIVE")
  val OC_OPERATION_SIGN = TextAttributesKey("OC.OPERATION_SIGN")
  val SELFSUPERTHIS = TextAttributesKey("OC.SELFSUPERTHIS")
  val OC_HEADER_PATH = TextAttributesKey("OC.HEADER_PATH")
  val OC_VALID_STRING_ESCAPE = TextAttributesKey("OC.VALID_STRING_ESCAPE")
  val OC_INVALID_STRING_ESCAPE = TextAttributesKey("OC.INVALID_STRING_ESCAPE")
  val OC_NUMBER = TextAttributesKey("OC.NUMBER")
  val OC_STRING = TextAttributesKey("OC.STRING")
  val OC_DOC_COMMENT = TextAttributesKey("OC.DOC_COMMENT")
  val OC_LINE_COMMENT = TextAttributesKey("OC.LINE_COMMENT")
  val OC_BLOCK_COMMENT = TextAttributesKey("OC.BLOCK_COMMENT")
  val OC_PARENTHS = TextAttributesKey("OC.PARENTHS")
  val OC_BRACES = TextAttributesKey("OC.BRACES")
  val OC_BRACKETS = TextAttributesKey("OC.BRACKETS")
  val OC_COMMA = TextAttributesKey("OC.COMMA")
  val OC_DOT = TextAttributesKey("OC.DOT")
  val OC_SEMICOLON = TextAttributesKey("OC.SEMICOLON")
  val OC_BAD_CHARACTER = TextAttributesKey("OC.BAD_CHARACTER")
}
