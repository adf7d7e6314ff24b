/*
 * Helpers that walk a CachingLexer over C++ tokens for typing assistance, plus the Backspace
 * action that removes an empty bracket or quote pair around the caret. The skip helpers move the
 * lexer's position in place, and callers read the token where it stops.
 * canRequireTemplateArguments judges a token captured with getTokenData. For `<>`, the runnable
 * deletes the `<`, lexes the changed text again and asks CppDeleteHandler.shouldDeleteGt whether
 * the `>` goes too. The outcome is passed back through the shared Ref.
 */
package com.intellij.resharper.cpp.assist

import com.intellij.openapi.editor.Caret
import com.intellij.openapi.editor.Editor
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType
import com.intellij.psi.tree.TokenSet
import com.intellij.resharper.cpp.lexer.CachingLexer
import com.intellij.resharper.cpp.lexer.CppLexerTokenNodeTypes
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypes
import kotlin.jvm.internal.Ref

object CppTypingAssistUtil {
  /**
   * NEW_LINE is added on its own because CachingLexer gives each line break that separate type, so
   * stepping back crosses line breaks as well as spaces and comments.
   */
  private val blanksAndComments =
    TokenSet.orSet(CppTokenTypes.WHITESPACES, CppTokenTypes.COMMENTS, TokenSet.create(CppLexerTokenNodeTypes.NEW_LINE))

  fun skipWhitespacesForwardUntilNewLine(lexer: CachingLexer) {
    // Stops at the first token that is not TokenType.WHITE_SPACE. CachingLexer types a line break
    // as NEW_LINE, so the loop halts on a newline rather than crossing it. At the end of the text
    // the type is null and the loop ends there too.
    while (lexer.getTokenType() == TokenType.WHITE_SPACE) lexer.advance(1)
  }

  /** Moves to the nearest token before the current one that is no blank or comment. */
  fun skipWhitespacesAndCommentsBack(lexer: CachingLexer) {
    // The do-while always steps back at least once. At the start of the text, advance clamps the
    // position to -1, where the type is null and is not in the set, so the loop ends.
    do lexer.advance(-1) while (blanksAndComments.contains(lexer.getTokenType()))
  }

  /**
   * && binds tighter than ||. `vector` as an identifier gives true and `final` gives false. The
   * text `template` gives true whatever its token type.
   */
  fun canRequireTemplateArguments(token: CppTokenData, keywordsProvider: ICppWeakKeywordsProvider): Boolean =
    token.type == CppTokenTypes.IDENTIFIER && !keywordsProvider.isWeakKeyword(token.text) || token.text.contentEquals("template")
}

interface ICppWeakKeywordsProvider {
  fun isWeakKeyword(text: CharSequence): Boolean
}

/** C++'s identifiers with a special meaning in some places. */
object CppWeakKeywordsProvider : ICppWeakKeywordsProvider {
  private val keywords = setOf("override", "final", "import", "module", "transaction_safe", "transaction_safe_dynamic")

  /**
   * Converting to String is needed because the set holds Strings, and another CharSequence with
   * the same characters would not compare equal to them.
   */
  override fun isWeakKeyword(text: CharSequence): Boolean = text.toString() in keywords
}

class CppTokenData(val type: IElementType?, val text: CharSequence)

/**
 * Past either end of the lexer the type is null and the text is reported as empty, which avoids
 * reading offsets that don't exist there.
 */
fun getTokenData(lexer: CachingLexer): CppTokenData =
  CppTokenData(lexer.getTokenType(), if (lexer.getTokenType() == null) "" else lexer.tokenText)

/** Deletes an empty pair around the caret; of `<>`, the `>` only where [CppDeleteHandler.shouldDeleteGt] says so. */
class CppDeleteHandlerBackspacePressedRunnable(val result: Ref.ObjectRef<Any?>, val editor: Editor, val caret: Caret) : Runnable {
  override fun run() {
    val document = editor.document
    val text = document.charsSequence
    val offset = caret.offset
    // Takes the characters just before and just after the caret, but only when the caret sits
    // strictly inside the text and nothing is selected. For `f(|)` at offset 2 this gives "()".
    // Otherwise the empty string matches no case below.
    val pair = if (offset in 1 until text.length && !editor.selectionModel.hasSelection()) text.substring(offset - 1, offset + 1) else ""
    // true tells the caller that this key press was handled here.
    result.element = when (pair) {
      "()", "[]", "{}", "\"\"", "''" -> true.also { CppDeleteHandler.deleteCharPair(document, caret, offset) }
      "<>" -> {
        // The `<` goes first, so the `>` now sits at offset - 1.
        document.deleteString(offset - 1, offset)
        // Lexes the whole edited document again and positions on the token holding the `>`, which
        // is what shouldDeleteGt inspects.
        val lexer = CachingLexer(document.text).apply { locate(offset - 1) }
        // The same offset again, because after the first deletion the `>` moved there.
        if (CppDeleteHandler.shouldDeleteGt(lexer, CppWeakKeywordsProvider)) document.deleteString(offset - 1, offset)
        // Reports handled even when the `>` stays, since the `<` is already gone.
        true
      }
      else -> false
    }
  }
}
