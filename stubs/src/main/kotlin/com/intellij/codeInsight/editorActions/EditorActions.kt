// Stand-in for the IntelliJ platform's typing and Backspace actions and the handler hooks that plugins register for them.
package com.intellij.codeInsight.editorActions

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.Caret
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorModificationUtilEx
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

enum class SmartBackspaceMode { OFF, INDENT, AUTOINDENT }

abstract class TypedHandlerDelegate {
  enum class Result { CONTINUE, STOP }

  abstract fun beforeCharTyped(c: Char, project: Project, editor: Editor, file: PsiFile): Result
}

abstract class BackspaceHandlerDelegate {
  /** Returns true when it has done the Backspace itself. */
  abstract fun handleBackspace(editor: Editor, caret: Caret, file: PsiFile): Boolean
}

object EditorActions {
  const val TYPED_HANDLER = "com.intellij.typedHandler"
  const val BACKSPACE_HANDLER = "com.intellij.backspaceHandlerDelegate"

  /**
   * Only beforeCharTyped is consulted. Unlike the platform's typing action, nothing is called
   * after the insertion, and no paired bracket or quote is added.
   */
  fun type(editor: Editor, file: PsiFile, c: Char) {
    val project = editor.project!!
    val handlers = ApplicationManager.getApplication().getExtensions<TypedHandlerDelegate>(TYPED_HANDLER, project)
    if (handlers.any { it.beforeCharTyped(c, project, editor, file) == TypedHandlerDelegate.Result.STOP }) return
    EditorModificationUtilEx.deleteSelectedText(editor)
    editor.document.insertString(editor.caretModel.offset, c.toString())
  }

  fun backspace(editor: Editor, file: PsiFile) {
    val caret = editor.caretModel.currentCaret
    val handlers = ApplicationManager.getApplication().getExtensions<BackspaceHandlerDelegate>(BACKSPACE_HANDLER, editor.project)
    if (handlers.any { it.handleBackspace(editor, caret, file) }) return
    if (editor.selectionModel.hasSelection()) EditorModificationUtilEx.deleteSelectedText(editor)
    else if (caret.offset > 0) editor.document.deleteString(caret.offset - 1, caret.offset)
  }
}
