/*
 * Binds the raw string lexer to the provider's raw string token types.
 */
package com.intellij.cidr.cpp.lexer

class OCRawStringLexerBase(tokenTypes: CidrTokenTypeProvider) :
  CidrRawStringLexerBase(tokenTypes.RAW_STRING_LITERAL, tokenTypes.WRONG_RAW_STRING_LITERAL)
