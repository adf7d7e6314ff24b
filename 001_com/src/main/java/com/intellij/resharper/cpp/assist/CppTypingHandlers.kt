package com.intellij.resharper.cpp.assist

import com.intellij.codeInsight.editorActions.BackspaceHandlerDelegate
import com.intellij.codeInsight.editorActions.TypedHandlerDelegate
import com.intellij.openapi.editor.Caret
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

// SKELETON: to be replaced by the typing assist implementation.
class CppTypedHandler : TypedHandlerDelegate() {
  override fun beforeCharTyped(c: Char, project: Project, editor: Editor, file: PsiFile): Result = TODO()
}

class CppBackspaceHandler : BackspaceHandlerDelegate() {
  override fun handleBackspace(editor: Editor, caret: Caret, file: PsiFile): Boolean = TODO()
}
