/*
 * Handles a typed closing bracket in a C++ editor and reports through the shared result whether
 * the keystroke was handled. Surrounding the selection is tried first, but not in an operator
 * context. Otherwise the selection is deleted, and the caret steps over an existing closing
 * bracket when that bracket should be skipped.
 */
package com.intellij.resharper.cpp.assist

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorModificationUtilEx
import com.intellij.openapi.project.Project
import com.intellij.resharper.cpp.assist.utils.TypingAssistOptionsProvider
import kotlin.jvm.internal.Ref

class CppBraceHandlerRightBracketTypedRunnable (val result: Ref.ObjectRef<Boolean>, val editor: Editor, val project: Project, val charTyped: Char) : Runnable {
 public override fun run() {
    val context = CppDummyFormatterContext(editor)
    if (TypingAssistOptionsProvider.getInstance(project).isSurroundTypingEnabled &&
      !CppBraceHandler.isOperator(context) &&
      CppBraceHandler.trySurroundSelection(charTyped, editor)) {
        result.element = true
        return
    }
    
    
    // The selection is deleted only here because the surround attempt above works on the current
    // selection.
    EditorModificationUtilEx.deleteSelectedText(editor)
    val lexerAndPos = CppBraceHandler.getCurrentPosAndCachedLexer(context, true)
    // With no lexer position nothing can be skipped, so the keystroke goes back to the caller.
    if (lexerAndPos == null) {
        result.element = false
        return
    }
    val lexer = lexerAndPos.first
    val charPos = lexerAndPos.second
    
    if (CppBraceHandler.needSkipCloseBracket(context, lexer, charTyped, charPos) ||
      CppBraceHandler.needSkipClosingBracketInsideDirectiveContent(lexer, context, charPos, charTyped)) {
        if (charPos + 1 >= 0) {
            editor.caretModel.moveToOffset(charPos + 1)
        }
        result.element = true
    } else {
        result.element = false
    }
} }
