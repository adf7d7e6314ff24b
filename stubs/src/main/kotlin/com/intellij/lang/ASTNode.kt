// Stand-in for the IntelliJ platform's syntax tree node.
package com.intellij.lang

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.tree.TokenSet

interface ASTNode {
  val elementType: IElementType
  val text: String
  val textRange: TextRange
  val psi: PsiElement?

  fun getChildren(filter: TokenSet?): Array<ASTNode>
}
