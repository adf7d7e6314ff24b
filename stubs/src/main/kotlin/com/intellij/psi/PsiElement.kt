// Stand-in for the IntelliJ platform's PSI: elements, files, injection hosts and the parser definition that builds a file's tree.
package com.intellij.psi

import com.intellij.lang.ASTNode
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile

interface PsiElement {
  val node: ASTNode
  val text: String get() = node.text
  val textRange: TextRange get() = node.textRange
}

interface PsiFile : PsiElement

interface PsiLanguageInjectionHost : PsiElement

interface ParserDefinition {
  fun createFile(file: VirtualFile, text: CharSequence): PsiFile
}
