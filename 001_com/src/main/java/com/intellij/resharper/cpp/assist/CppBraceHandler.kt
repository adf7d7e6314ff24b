package com.intellij.resharper.cpp.assist

import com.intellij.openapi.editor.Caret
import com.intellij.openapi.editor.Editor
import com.intellij.psi.tree.IElementType
import com.intellij.resharper.cpp.lexer.CachingLexer
import kotlin.jvm.internal.Ref

// SKELETON: to be replaced by the typing assist implementation.
class CppDummyFormatterContext(val editor: Editor)

class RightBracePosition(val pos: Int)

object CppBraceHandler {
  fun checkSpecialRightBraceCase(context: CppDummyFormatterContext): RightBracePosition? = TODO()
  fun getCurrentPosAndCachedLexer(context: CppDummyFormatterContext, rightBias: Boolean): Pair<CachingLexer, Int>? = TODO()
  fun needSkipCloseBracket(context: CppDummyFormatterContext, lexer: CachingLexer, bracket: Char, pos: Int): Boolean = TODO()
  fun reIndentBlock(context: CppDummyFormatterContext): Unit = TODO()
  fun isOperator(context: CppDummyFormatterContext): Boolean = TODO()
  fun trySurroundSelection(charTyped: Char, editor: Editor): Boolean = TODO()
  fun needSkipClosingBracketInsideDirectiveContent(lexer: CachingLexer, context: CppDummyFormatterContext, pos: Int, bracket: Char): Boolean = TODO()
  fun handleUnindentOnBackspace(editor: Editor, caret: Caret): Boolean = TODO()
}

object CppTypingAssistUtil {
  fun skipWhitespacesForwardUntilNewLine(lexer: CachingLexer): Unit = TODO()
  fun skipWhitespacesAndCommentsBack(lexer: CachingLexer): Unit = TODO()
  fun canRequireTemplateArguments(token: CppTokenData, keywordsProvider: ICppWeakKeywordsProvider): Boolean = TODO()
}

interface ICppWeakKeywordsProvider

class CppTokenData(val type: IElementType?, val text: CharSequence)

fun getTokenData(lexer: CachingLexer): CppTokenData = TODO()

class CppDeleteHandlerBackspacePressedRunnable(val result: Ref.ObjectRef<Any?>, val editor: Editor, val caret: Caret) : Runnable {
  override fun run(): Unit = TODO()
}
