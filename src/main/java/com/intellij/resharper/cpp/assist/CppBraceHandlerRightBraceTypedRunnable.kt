/*
 * Handles a typed right brace in a C++ editor and stores in the shared result whether the
 * keystroke was handled. After any selection is deleted, it tries three outcomes in order: step to
 * a special brace position, step over an existing closing brace, or, when block reindent is
 * enabled, insert the brace and reindent the block. A false result leaves the keystroke to the
 * caller.
 */
package com.intellij.resharper.cpp.assist

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorModificationUtilEx
import com.intellij.openapi.project.Project
import com.intellij.resharper.cpp.assist.utils.TypingAssistOptionsProvider
import com.intellij.resharper.cpp.assist.utils.insertStringAtCaret
import kotlin.jvm.internal.Ref

class CppBraceHandlerRightBraceTypedRunnable (val result: Ref.ObjectRef<Boolean>, val editor: Editor, val project: Project) : Runnable {
 public override fun run() {
    EditorModificationUtilEx.deleteSelectedText(editor)
    val context = CppDummyFormatterContext(editor)
    result.element = run {
        val rightBracePos = CppBraceHandler.checkSpecialRightBraceCase(context)
        if (rightBracePos != null) {
            editor.caretModel.moveToOffset(rightBracePos.pos)
            return@run true
        }
        
        val lexerAndPos = CppBraceHandler.getCurrentPosAndCachedLexer(context, true)
        if (lexerAndPos != null && CppBraceHandler.needSkipCloseBracket(context, lexerAndPos.first, '}', lexerAndPos.second)) {
            // Moving one past the existing brace skips over it instead of typing a second one.
            editor.caretModel.moveToOffset(lexerAndPos.second + 1)
            return@run true
        }
        
        if (TypingAssistOptionsProvider.getInstance(project).reindentBlockOnRBrace) {
            editor.document.insertStringAtCaret("}", editor.caretModel)
            // The marker follows this offset while the reindent shifts text, so the caret can be
            // put back just after the inserted brace.
            val caretMarker = editor.document.createRangeMarker(editor.caretModel.offset, editor.caretModel.offset)
            
            CppBraceHandler.reIndentBlock(context)
            editor.caretModel.moveToOffset(caretMarker.startOffset)
            return@run true
        }
        
        return@run false
    }
} }
