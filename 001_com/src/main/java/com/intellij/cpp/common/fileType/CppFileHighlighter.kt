package com.intellij.cpp.common.fileType

import com.intellij.lexer.Lexer
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase
import com.intellij.psi.StringEscapesTokenTypes
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType
import com.jetbrains.cidr.lang.OCLanguageKind
import com.jetbrains.cidr.lang.OCLanguageStandard
import com.jetbrains.cidr.lang.editor.colors.OCHighlightingKeys
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypeProvider
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypes

import java.util.HashMap

class CppFileHighlighter(private val languageKind: OCLanguageKind, private val languageStd: OCLanguageStandard) : SyntaxHighlighterBase() {
  companion object {
    private val keys1: HashMap<IElementType?, TextAttributesKey?> = HashMap<IElementType?, TextAttributesKey?>()

    init {
      fillMap(keys1, CppTokenTypes.OTHER_KEYWORDS, OCHighlightingKeys.OC_KEYWORD)
      fillMap(keys1, CppTokenTypes.CONTROL_FLOW_KEYWORDS, OCHighlightingKeys.CONTROL_FLOW_KEYWORD)
      fillMap(keys1, CppTokenTypes.CONTROL_TRANSFER_KEYWORDS, OCHighlightingKeys.CONTROL_TRANSFER_KEYWORD)
      fillMap(keys1, CppTokenTypes.BUILTIN_TYPE_KEYWORDS, OCHighlightingKeys.BUILTIN_TYPE_KEYWORD)
      fillMap(keys1, CppTokenTypes.DIRECTIVES, OCHighlightingKeys.OC_DIRECTIVE)
      fillMap(keys1, CppTokenTypes.OPERATORS, OCHighlightingKeys.OC_OPERATION_SIGN)
      keys1.put(CppTokenTypes.THIS_CPP_KEYWORD, OCHighlightingKeys.SELFSUPERTHIS)

      keys1.put(CppTokenTypes.HEADER_PATH_LITERAL, OCHighlightingKeys.OC_HEADER_PATH)
      keys1.put(StringEscapesTokenTypes.VALID_STRING_ESCAPE_TOKEN, OCHighlightingKeys.OC_VALID_STRING_ESCAPE)
      keys1.put(StringEscapesTokenTypes.INVALID_CHARACTER_ESCAPE_TOKEN, OCHighlightingKeys.OC_INVALID_STRING_ESCAPE)
      keys1.put(StringEscapesTokenTypes.INVALID_UNICODE_ESCAPE_TOKEN, OCHighlightingKeys.OC_INVALID_STRING_ESCAPE)
      keys1.put(CppTokenTypes.INTEGER_LITERAL, OCHighlightingKeys.OC_NUMBER)
      keys1.put(CppTokenTypes.FLOAT_LITERAL, OCHighlightingKeys.OC_NUMBER)

      keys1.put(CppTokenTypes.STRING_LITERAL, OCHighlightingKeys.OC_STRING)
      keys1.put(CppTokenTypes.RAW_STRING_LITERAL, OCHighlightingKeys.OC_STRING)
      keys1.put(CppTokenTypes.CHARACTER_LITERAL, OCHighlightingKeys.OC_STRING)
      keys1.put(CppTokenTypes.DOXYGEN_BLOCK_COMMENT, OCHighlightingKeys.OC_DOC_COMMENT)
      keys1.put(CppTokenTypes.DOXYGEN_EOL_COMMENT, OCHighlightingKeys.OC_LINE_COMMENT)
      keys1.put(CppTokenTypes.BLOCK_COMMENT, OCHighlightingKeys.OC_BLOCK_COMMENT)
      keys1.put(CppTokenTypes.EOL_COMMENT, OCHighlightingKeys.OC_LINE_COMMENT)

      keys1.put(CppTokenTypes.LPAR, OCHighlightingKeys.OC_PARENTHS)
      keys1.put(CppTokenTypes.RPAR, OCHighlightingKeys.OC_PARENTHS)
      keys1.put(CppTokenTypes.LBRACE, OCHighlightingKeys.OC_BRACES)
      keys1.put(CppTokenTypes.RBRACE, OCHighlightingKeys.OC_BRACES)
      keys1.put(CppTokenTypes.LBRACKET, OCHighlightingKeys.OC_BRACKETS)
      keys1.put(CppTokenTypes.RBRACKET, OCHighlightingKeys.OC_BRACKETS)
      keys1.put(CppTokenTypes.COMMA, OCHighlightingKeys.OC_COMMA)
      keys1.put(CppTokenTypes.DOT, OCHighlightingKeys.OC_DOT)
      keys1.put(CppTokenTypes.SEMICOLON, OCHighlightingKeys.OC_SEMICOLON)

      keys1.put(TokenType.BAD_CHARACTER, OCHighlightingKeys.OC_BAD_CHARACTER)
    }
  }

  override fun getTokenHighlights(tokenType: IElementType?): Array<out TextAttributesKey?> = pack(keys1[tokenType])

  override fun getHighlightingLexer(): Lexer = CppTokenTypeProvider.createDefaultRadlerHighlightingLexer(languageKind, languageStd)
}
