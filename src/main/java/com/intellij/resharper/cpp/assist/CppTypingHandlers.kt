/*
 * Editor hooks that send closing-bracket typing and Backspace to the C++ handlers, but only for
 * files that TypingAssistOptionsProvider accepts. A typed character runs its runnable inside a
 * command named "Typing" and reads the verdict from a shared Ref. STOP suppresses the default
 * insertion and CONTINUE lets it happen.
 */
package com.intellij.resharper.cpp.assist

import com.intellij.codeInsight.editorActions.BackspaceHandlerDelegate
import com.intellij.codeInsight.editorActions.TypedHandlerDelegate
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.editor.Caret
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.intellij.resharper.cpp.assist.utils.TypingAssistOptionsProvider
import kotlin.jvm.internal.Ref

class CppTypedHandler : TypedHandlerDelegate() {
  override fun beforeCharTyped(c: Char, project: Project, editor: Editor, file: PsiFile): Result {
    // Only `}`, `)` and `]` are considered. `}` gets the brace runnable, and the other two get the
    // bracket runnable along with the character itself.
    if (c !in "})]" || !TypingAssistOptionsProvider.getInstance(project).isApplicable(file)) return Result.CONTINUE
    val result = Ref.ObjectRef<Boolean>()
    val runnable = if (c == '}') CppBraceHandlerRightBraceTypedRunnable(result, editor, project)
                   else CppBraceHandlerRightBracketTypedRunnable(result, editor, project, c)
    CommandProcessor.getInstance().executeCommand(project, runnable, "Typing", null)
    // A Ref the runnable left unset reads as null, which counts as not handled.
    return if (result.element == true) Result.STOP else Result.CONTINUE
  }
}

class CppBackspaceHandler : BackspaceHandlerDelegate() {
  /**
   * The editor must belong to a project. The && short-circuits, so the delete handler never runs
   * for files that are not applicable.
   */
  override fun handleBackspace(editor: Editor, caret: Caret, file: PsiFile): Boolean =
    TypingAssistOptionsProvider.getInstance(editor.project!!).isApplicable(file) &&
    CppDeleteHandler.handleBackspacePressed(editor, caret, null)
}
