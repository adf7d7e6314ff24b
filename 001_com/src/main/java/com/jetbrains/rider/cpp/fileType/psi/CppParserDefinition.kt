package com.jetbrains.rider.cpp.fileType.psi

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.ParserDefinition
import com.intellij.psi.PsiFile

// SKELETON: to be replaced by the PSI implementation.
class CppParserDefinition : ParserDefinition {
  override fun createFile(file: VirtualFile, text: CharSequence): PsiFile = TODO()
}
