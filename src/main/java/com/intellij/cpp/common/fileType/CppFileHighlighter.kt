/*
 * Syntax highlighter for C and C++ files. A static table, built once and shared by all instances,
 * maps lexer token types to editor color keys. Each instance supplies a lexer set up for its
 * language kind and standard. Token types with no entry in the table get no attributes.
 */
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

/**
 * The language kind and standard affect only the lexer; the color table is the same for every
 * instance.
 */
class CppFileHighlighter(private val languageKind: OCLanguageKind, private val languageStd: OCLanguageStandard) : SyntaxHighlighterBase() {
  companion object {
    /**
     * Keys are nullable, so looking up a null token type simply finds no entry.
     */
    private val tokenToKey: HashMap<IElementType?, TextAttributesKey?> = HashMap<IElementType?, TextAttributesKey?>()

    init {
      // fillMap assigns the given key to every token in the set.
      fillMap(tokenToKey, CppTokenTypes.OTHER_KEYWORDS, OCHighlightingKeys.OC_KEYWORD)
      fillMap(tokenToKey, CppTokenTypes.CONTROL_FLOW_KEYWORDS, OCHighlightingKeys.CONTROL_FLOW_KEYWORD)
      fillMap(tokenToKey, CppTokenTypes.CONTROL_TRANSFER_KEYWORDS, OCHighlightingKeys.CONTROL_TRANSFER_KEYWORD)
      fillMap(tokenToKey, CppTokenTypes.BUILTIN_TYPE_KEYWORDS, OCHighlightingKeys.BUILTIN_TYPE_KEYWORD)
      fillMap(tokenToKey, CppTokenTypes.DIRECTIVES, OCHighlightingKeys.OC_DIRECTIVE)
      fillMap(tokenToKey, CppTokenTypes.OPERATORS, OCHighlightingKeys.OC_OPERATION_SIGN)
      // This is assigned after the keyword sets, so if the token also appears in one of them, this
      // key wins.
      tokenToKey[CppTokenTypes.THIS_CPP_KEYWORD] = OCHighlightingKeys.SELFSUPERTHIS

      tokenToKey[CppTokenTypes.HEADER_PATH_LITERAL] = OCHighlightingKeys.OC_HEADER_PATH
      // Escape tokens come from the string-escape lexing inside literals; both invalid escape
      // kinds share one key.
      tokenToKey[StringEscapesTokenTypes.VALID_STRING_ESCAPE_TOKEN] = OCHighlightingKeys.OC_VALID_STRING_ESCAPE
      tokenToKey[StringEscapesTokenTypes.INVALID_CHARACTER_ESCAPE_TOKEN] = OCHighlightingKeys.OC_INVALID_STRING_ESCAPE
      tokenToKey[StringEscapesTokenTypes.INVALID_UNICODE_ESCAPE_TOKEN] = OCHighlightingKeys.OC_INVALID_STRING_ESCAPE
      tokenToKey[CppTokenTypes.INTEGER_LITERAL] = OCHighlightingKeys.OC_NUMBER
      tokenToKey[CppTokenTypes.FLOAT_LITERAL] = OCHighlightingKeys.OC_NUMBER

      tokenToKey[CppTokenTypes.STRING_LITERAL] = OCHighlightingKeys.OC_STRING
      tokenToKey[CppTokenTypes.RAW_STRING_LITERAL] = OCHighlightingKeys.OC_STRING
      // Character literals are colored like strings.
      tokenToKey[CppTokenTypes.CHARACTER_LITERAL] = OCHighlightingKeys.OC_STRING
      tokenToKey[CppTokenTypes.DOXYGEN_BLOCK_COMMENT] = OCHighlightingKeys.OC_DOC_COMMENT
      // Doxygen line comments use the plain line-comment key, while Doxygen block comments get the
      // doc-comment key.
      tokenToKey[CppTokenTypes.DOXYGEN_EOL_COMMENT] = OCHighlightingKeys.OC_LINE_COMMENT
      tokenToKey[CppTokenTypes.BLOCK_COMMENT] = OCHighlightingKeys.OC_BLOCK_COMMENT
      tokenToKey[CppTokenTypes.EOL_COMMENT] = OCHighlightingKeys.OC_LINE_COMMENT

      tokenToKey[CppTokenTypes.LPAR] = OCHighlightingKeys.OC_PARENTHS
      tokenToKey[CppTokenTypes.RPAR] = OCHighlightingKeys.OC_PARENTHS
      tokenToKey[CppTokenTypes.LBRACE] = OCHighlightingKeys.OC_BRACES
      tokenToKey[CppTokenTypes.RBRACE] = OCHighlightingKeys.OC_BRACES
      tokenToKey[CppTokenTypes.LBRACKET] = OCHighlightingKeys.OC_BRACKETS
      tokenToKey[CppTokenTypes.RBRACKET] = OCHighlightingKeys.OC_BRACKETS
      tokenToKey[CppTokenTypes.COMMA] = OCHighlightingKeys.OC_COMMA
      tokenToKey[CppTokenTypes.DOT] = OCHighlightingKeys.OC_DOT
      tokenToKey[CppTokenTypes.SEMICOLON] = OCHighlightingKeys.OC_SEMICOLON

      // Lexer error tokens get their own key.
      tokenToKey[TokenType.BAD_CHARACTER] = OCHighlightingKeys.OC_BAD_CHARACTER
    }
  }

  /**
   * pack turns a missing key into an empty array and a found key into a one-element array.
   */
  override fun getTokenHighlights(tokenType: IElementType?): Array<out TextAttributesKey?> = pack(tokenToKey[tokenType])

  /**
   * A new lexer is created for each call, using this instance's kind and standard.
   */
  override fun getHighlightingLexer(): Lexer = CppTokenTypeProvider.createDefaultRadlerHighlightingLexer(languageKind, languageStd)
}
