/*
 * Builds a flat tree for a C or C++ file without a grammar. It lexes the text with the
 * highlighting lexer for the file's language kind and keeps each token as a leaf under a FILE
 * root. Each run of adjacent string literals becomes one STRING_LITERAL_EXPRESSION node backed by
 * CppStringLiteralExpression. Whitespace and comments between literals join the run, and any other
 * token ends it.
 */
package com.jetbrains.rider.cpp.fileType.psi

import com.intellij.cidr.cpp.lexer.CidrLexerSettings
import com.intellij.cidr.cpp.lexer.OCHighlightingLexer
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.ParserDefinition
import com.intellij.psi.PsiFile
import com.intellij.psi.impl.source.tree.CompositeElement
import com.intellij.psi.impl.source.tree.LeafElement
import com.intellij.psi.tree.IElementType
import com.jetbrains.cidr.lang.CLanguageKind
import com.jetbrains.cidr.lang.OCFileTypeHelpers
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypeProvider
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypes

private val FILE = IElementType("FILE")
private val STRING_LITERAL_EXPRESSION = IElementType("STRING_LITERAL_EXPRESSION")

class CppParserDefinition : ParserDefinition {
  override fun createFile(file: VirtualFile, text: CharSequence): PsiFile {
    // A name without a known language kind is lexed as C++.
    val kind = OCFileTypeHelpers.getLanguageKind(file.name) ?: CLanguageKind.CPP
    val lexer = OCHighlightingLexer(CidrLexerSettings.forLanguage(CppTokenTypeProvider.INSTANCE, kind).build())
    val tokens = ArrayList<LeafElement>()
    lexer.start(text, 0, text.length, 0)
    while (true) {
      // The elvis break ends the loop at the end of the text. Each leaf gets its own copy of the
      // token text.
      tokens += LeafElement(lexer.getTokenType() ?: break, text.substring(lexer.getTokenStart(), lexer.getTokenEnd()))
      lexer.advance()
    }
    val root = CompositeElement(FILE)
    var i = 0
    while (i < tokens.size) {
      if (!isLiteral(tokens[i])) {
        root.rawAddChild(tokens[i++])
        continue
      }
      var last = i
      for (next in i + 1 until tokens.size) {
        val type = tokens[next].elementType
        if (isLiteral(tokens[next])) last = next
        else if (!CppTokenTypes.WHITESPACES.contains(type) && !CppTokenTypes.COMMENTS.contains(type)) break
      }
      val literal = CompositeElement(STRING_LITERAL_EXPRESSION)
      // Attaches the PSI wrapper so the composite node is seen as a string literal expression.
      literal.psi = CppStringLiteralExpression(literal)
      tokens.subList(i, last + 1).forEach(literal::rawAddChild)
      root.rawAddChild(literal)
      // Continues after the last grouped literal, so trailing whitespace is added to the root on
      // the next pass.
      i = last + 1
    }
    return CppFile(root)
  }

  private fun isLiteral(token: LeafElement): Boolean = CppTokenTypes.STRING_LITERALS.contains(token.elementType)
}
