// Stand-in for the IntelliJ platform's syntax highlighter API.
package com.intellij.openapi.fileTypes

import com.intellij.lexer.Lexer
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.tree.IElementType

interface SyntaxHighlighter {
  fun getHighlightingLexer(): Lexer

  fun getTokenHighlights(tokenType: IElementType?): Array<out TextAttributesKey?>
}

abstract class SyntaxHighlighterFactory {
  abstract fun getSyntaxHighlighter(project: Project?, virtualFile: VirtualFile?): SyntaxHighlighter
}
