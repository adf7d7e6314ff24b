/*
 * Typing-assist helpers for C++ braces, brackets and Backspace, all working on the editor's
 * document through a CppDummyFormatterContext. The context keeps one CachingLexer over the
 * document text and builds a new one only when the text differs, so successive queries share
 * tokens. Bracket skipping and the right-brace case ask GenericBracketMatcher whether an opener of
 * the closer's kind stays unclosed before it. Indentation is written in spaces, four per level,
 * and existing indentation is counted one column per space or tab.
 */
package com.intellij.resharper.cpp.assist

import com.intellij.codeInsight.editorActions.SmartBackspaceMode
import com.intellij.openapi.editor.Caret
import com.intellij.openapi.editor.Editor
import com.intellij.resharper.assist.GenericBracketMatcher
import com.intellij.resharper.cpp.assist.utils.TypingAssistOptionsProvider
import com.intellij.resharper.cpp.lexer.CachingLexer
import com.intellij.resharper.cpp.lexer.CppLexerTokenNodeTypes.NEW_LINE
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypes.DIRECTIVE_CONTENT
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypes.LBRACE
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypes.LBRACKET
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypes.LPAR
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypes.PRAGMA_DIRECTIVE_CONTENT
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypes.RBRACE
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypes.RBRACKET
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypes.RPAR

class CppDummyFormatterContext(val editor: Editor) {
  val offset: Int get() = editor.caretModel.offset

  private var cached: CachingLexer? = null

  /** The document's tokens, lexed again only when the text has changed since the last call. */
  fun lexer(): CachingLexer = cached?.takeIf { it.text.contentEquals(editor.document.charsSequence) }
                              ?: CachingLexer(editor.document.text).also { cached = it }
}

class RightBracePosition(val pos: Int)

object CppBraceHandler {
  private const val INDENT = 4
  private val matcher = GenericBracketMatcher(arrayOf(LPAR to RPAR, LBRACKET to RBRACKET, LBRACE to RBRACE))
  private val closers = mapOf(')' to RPAR, ']' to RBRACKET, '}' to RBRACE)
  /**
   * Maps bracket characters to bracket token types so directive-content text can be matched
   * character by character; other characters map to null.
   */
  private val charTokens = mapOf('(' to LPAR, '[' to LBRACKET, '{' to LBRACE) + closers

  /** The caret in a line's leading blanks, and the next non-blank a `}` that closes the block: the offset past it. */
  fun checkSpecialRightBraceCase(context: CppDummyFormatterContext): RightBracePosition? {
    val text = context.editor.document.charsSequence
    if (!isInLeadingBlanks(text, context.offset)) return null
    // Whitespace includes newlines, so the brace may sit on a later line; with nothing but blanks
    // to the end, the result is null.
    val next = (context.offset until text.length).firstOrNull { !text[it].isWhitespace() } ?: return null
    val lexer = context.lexer().apply { locate(next) }
    // The result is the offset just past the brace, given only when it lexes as RBRACE and no
    // opening brace stays unclosed before it.
    return RightBracePosition(next + 1).takeIf { lexer.getTokenType() == RBRACE && isBalanced(lexer) }
  }

  /** A lexer at the token after the caret ([rightBias]) or before it, and the caret offset; null past the text. */
  fun getCurrentPosAndCachedLexer(context: CppDummyFormatterContext, rightBias: Boolean): Pair<CachingLexer, Int>? {
    val lexer = context.lexer().apply { locate(if (rightBias) context.offset else context.offset - 1) }
    return if (lexer.getTokenType() == null) null else lexer to context.offset
  }

  /**
   * A typed closer is skipped only when that same closer token starts exactly at the caret and is
   * balanced.
   */
  fun needSkipCloseBracket(context: CppDummyFormatterContext, lexer: CachingLexer, bracket: Char, pos: Int): Boolean =
    lexer.getTokenType() == closers[bracket] && lexer.tokenStart == pos && isBalanced(lexer)

  fun needSkipClosingBracketInsideDirectiveContent(lexer: CachingLexer, context: CppDummyFormatterContext, pos: Int, bracket: Char): Boolean {
    val type = lexer.getTokenType()
    if (type != PRAGMA_DIRECTIVE_CONTENT && type != DIRECTIVE_CONTENT || lexer.text[pos] != bracket) return false
    // Brackets are matched within this one token's text, and pos becomes an index into it: in
    // content "x(a)" with pos on ')', the index is 3.
    return matcher.isBalanced(lexer.tokenText.map { charTokens[it] }, pos - lexer.tokenStart)
  }

  /**
   * Matches over all of the document's tokens, at the lexer's current token.
   */
  private fun isBalanced(lexer: CachingLexer) = matcher.isBalanced(lexer.tokenTypes, lexer.getCurrentPosition())

  /** Indents the lines of the block closed by the `}` before the caret by brace depth from its `{` line. */
  fun reIndentBlock(context: CppDummyFormatterContext) {
    // Works only when the token just before the caret is a '}'.
    val lexer = context.lexer().apply { locate(context.offset - 1) }
    if (lexer.getTokenType() != RBRACE) return
    val close = lexer.getCurrentPosition()
    var depth = 0
    // Walks back counting braces until the matching '{'; reaching the text start first leaves the
    // document unchanged.
    while (true) {
      when (lexer.getTokenType() ?: return) {
        RBRACE -> depth++
        LBRACE -> if (--depth == 0) break
      }
      lexer.advance(-1)
    }
    val text = lexer.text
    // Every line in the block is indented relative to the line holding the '{'.
    val base = leadingBlanks(text, lineStart(text, lexer.tokenStart))
    val edits = ArrayList<Triple<Int, Int, Int>>()
    // At each newline, the next line's leading blanks become base + 4 × depth, one level less if
    // the line starts with '}'. Lines where a newline follows the blanks are left alone. With base
    // 2, a line two levels in gets 10 spaces, and the closing brace's line gets 2.
    while (lexer.getCurrentPosition() < close) {
      when (lexer.getTokenType()) {
        LBRACE -> depth++
        RBRACE -> depth--
        NEW_LINE -> {
          lexer.advance(1)
          val start = lexer.tokenStart
          CppTypingAssistUtil.skipWhitespacesForwardUntilNewLine(lexer)
          val type = lexer.getTokenType()
          if (type != NEW_LINE) edits.add(Triple(start, lexer.tokenStart, base + INDENT * (depth - if (type == RBRACE) 1 else 0)))
          continue
        }
      }
      lexer.advance(1)
    }
    // Applying the edits from last to first keeps earlier offsets valid.
    for ((start, end, indent) in edits.asReversed()) context.editor.document.replaceString(start, end, " ".repeat(indent))
  }

  /** Whether the token before the selection or caret is the keyword `operator`. */
  fun isOperator(context: CppDummyFormatterContext): Boolean {
    val selection = context.editor.selectionModel
    val lexer = context.lexer().apply { locate(if (selection.hasSelection()) selection.selectionStart else context.offset) }
    CppTypingAssistUtil.skipWhitespacesAndCommentsBack(lexer)
    return lexer.getTokenType() != null && lexer.tokenText.contentEquals("operator")
  }

  /** Wraps the selection in the pair of [charTyped]. */
  fun trySurroundSelection(charTyped: Char, editor: Editor): Boolean {
    val selection = editor.selectionModel
    if (!selection.hasSelection()) return false
    val start = selection.selectionStart
    val end = selection.selectionEnd
    // Inserting the closer first leaves start in place. For selection [3, 5) and ')': '(' goes to
    // 3, ')' moves to 6, and the caret lands at 7.
    editor.document.insertString(end, charTyped.toString())
    editor.document.insertString(start, if (charTyped == ')') "(" else "[")
    selection.removeSelection()
    editor.caretModel.moveToOffset(end + 2)
    return true
  }

  /** Backspace in a line's leading blanks, by the smart Backspace mode. */
  fun handleUnindentOnBackspace(editor: Editor, caret: Caret): Boolean {
    // The editor must have a project.
    val mode = TypingAssistOptionsProvider.getInstance(editor.project!!).smartBackspaceMode
    val document = editor.document
    val text = document.charsSequence
    val offset = caret.offset
    val lineStart = lineStart(text, offset)
    // The caret must be past the line start and within the line's leading blanks.
    val blank = offset > lineStart && isInLeadingBlanks(text, offset)
    if (mode == SmartBackspaceMode.OFF || editor.selectionModel.hasSelection() || !blank) return false
    val column = offset - lineStart
    // INDENT mode goes back to the previous multiple of 4 (column 6 to 4, column 4 to 0); the
    // other mode uses the indentation of the nearest earlier non-blank line.
    val target = if (mode == SmartBackspaceMode.INDENT) (column - 1) / INDENT * INDENT else previousIndent(text, lineStart)
    when {
      // When the target is not left of the caret, for example when the earlier line is indented
      // deeper, the newline and blanks are deleted to join with the previous line; on the first
      // line nothing is edited and false is returned.
      target < column -> document.deleteString(lineStart + target, offset)
      lineStart > 0 -> document.deleteString(lineStart - 1, offset)
      else -> return false
    }
    return true
  }

  /**
   * Scans lines upward from the one before lineStart and returns the first non-blank line's
   * leading blanks, or 0 when there is none.
   */
  private fun previousIndent(text: CharSequence, lineStart: Int): Int {
    var end = lineStart - 1
    while (end > 0) {
      val start = lineStart(text, end)
      if ((start until end).any { !text[it].isWhitespace() }) return leadingBlanks(text, start)
      end = start - 1
    }
    return 0
  }

  /**
   * lastIndexOf gives -1 when no newline precedes the offset, so the first line starts at 0.
   */
  private fun lineStart(text: CharSequence, offset: Int) = text.lastIndexOf('\n', offset - 1) + 1

  private fun leadingBlanks(text: CharSequence, lineStart: Int): Int {
    var end = lineStart
    while (end < text.length && (text[end] == ' ' || text[end] == '\t')) end++
    return end - lineStart
  }

  /**
   * True while the column is at most the number of leading blanks; in "    }", offsets 0 through 4
   * count.
   */
  private fun isInLeadingBlanks(text: CharSequence, offset: Int) = lineStart(text, offset).let { leadingBlanks(text, it) >= offset - it }
}
