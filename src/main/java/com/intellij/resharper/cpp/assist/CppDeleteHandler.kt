/*
 * Smart-backspace helpers for C++ editors. Backspace first tries unindenting. Otherwise the work
 * runs as a "Smart Backspace" command, and its runnable writes a Boolean into a shared reference
 * that becomes the handler's answer. A further helper checks the tokens on each side of the lexer
 * position to decide whether a '>' should be deleted, and restores the lexer after every look.
 */
package com.intellij.resharper.cpp.assist

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.editor.Caret
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.resharper.cpp.lexer.CachingLexer
import com.intellij.resharper.cpp.lexer.CppLexerTokenNodeTypes
import kotlin.jvm.internal.Ref

object CppDeleteHandler {
  fun handleBackspacePressed(editor: Editor, caret: Caret, dataContext: DataContext?): Boolean {
    if (CppBraceHandler.handleUnindentOnBackspace(editor, caret)) return true
    
    val result = Ref.ObjectRef<Any?>()
    CommandProcessor.getInstance().executeCommand(editor.project, CppDeleteHandlerBackspacePressedRunnable(result, editor, caret), "Smart Backspace", null)
    // executeCommand runs the runnable before it returns, so the element read here is the one it
    // set.
    return result.element as Boolean
  }
  
  internal fun deleteCharPair(document: Document, caret: Caret, charPos: Int) {
    // For charPos 5, the caret moves to 4 and the characters at offsets 4 and 5 are deleted,
    // because the end offset 6 is exclusive.
    caret.moveToOffset(charPos - 1, false)
    document.deleteString(charPos - 1, charPos + 1)
  }
  
  fun shouldDeleteGt(lexer: CachingLexer, keywordsProvider: ICppWeakKeywordsProvider): Boolean {
    // The lexer position is restored after each look-around.
    run {
      val position = lexer.getCurrentPosition()
      // This loop always ends on its first pass, by break or by return, and the finally block
      // restores the lexer in both cases.
      while (true) {
        try {
          lexer.advance(1)
          CppTypingAssistUtil.skipWhitespacesForwardUntilNewLine(lexer)
          // Any token later on the same line, other than end of input, keeps the '>'.
          if (lexer.getTokenType() == CppLexerTokenNodeTypes.NEW_LINE || lexer.getTokenType() == null) {
            break
          }
          return false
        } finally {
          lexer.restore(position)
        }
      }
    }
    run {
      run {
        val position = lexer.getCurrentPosition()
        try {
          CppTypingAssistUtil.skipWhitespacesAndCommentsBack(lexer)
          // Only a preceding significant token that can take template arguments allows the
          // deletion.
          if (CppTypingAssistUtil.canRequireTemplateArguments(getTokenData(lexer), keywordsProvider)) return true
        } finally {
          lexer.restore(position)
        }
      }
    }
    return false
  }
  
}
