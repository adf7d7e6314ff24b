// Stand-in for the IntelliJ platform's syntax tree: leaves hold the text, composites their children; offsets are the file's.
package com.intellij.psi.impl.source.tree

import com.intellij.lang.ASTNode
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.tree.TokenSet

abstract class TreeElement(override val elementType: IElementType) : ASTNode {
  var treeParent: CompositeElement? = null
    internal set

  val startOffset: Int
    get() = treeParent?.let { parent -> parent.startOffset + parent.children.takeWhile { it !== this }.sumOf { it.text.length } } ?: 0

  override val textRange: TextRange get() = TextRange(startOffset, startOffset + text.length)
}

open class LeafElement(elementType: IElementType, text: String) : TreeElement(elementType), PsiElement {
  final override var text: String = text
    private set
  override val psi: PsiElement get() = this
  override val node: ASTNode get() = this
  override val textRange: TextRange get() = super<TreeElement>.textRange

  override fun getChildren(filter: TokenSet?): Array<ASTNode> = emptyArray()

  /**
   * Sets this leaf's text in place and returns the same leaf. The IntelliJ platform instead
   * creates a new leaf, puts it in this one's place in the tree and returns the new leaf.
   */
  fun replaceWithText(newText: String): LeafElement = apply { text = newText }
}

open class CompositeElement(elementType: IElementType) : TreeElement(elementType) {
  val children = ArrayList<TreeElement>()
  override var psi: PsiElement? = null
  override val text: String get() = children.joinToString("") { it.text }

  fun rawAddChild(child: TreeElement) {
    child.treeParent = this
    children.add(child)
  }

  override fun getChildren(filter: TokenSet?): Array<ASTNode> =
    children.filter { filter == null || filter.contains(it.elementType) }.toTypedArray()
}
