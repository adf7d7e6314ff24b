/*
 * An immutable snapshot of C++ typing and formatting options with defaults, and a per-project
 * service that publishes the current snapshot as a StateFlow. Writers replace the whole snapshot
 * through setSettings. Readers collect settingsFlow or read its value. Data-class equality
 * compares every field, so storing a snapshot equal to the current one emits nothing.
 */
package com.intellij.resharper.cpp.assist.utils

import com.intellij.codeInsight.editorActions.SmartBackspaceMode
import com.intellij.openapi.components.Service
import com.intellij.resharper.cpp.assist.NamespaceIndentationKind
import com.intellij.resharper.cpp.assist.PreprocessorIndent
import com.intellij.resharper.cpp.assist.SmartBraceInsertType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Any field left out takes the default shown. For example,
 * CppTypingAssistSettings(reindentBlockOnRBrace = false) differs from the default snapshot in that
 * one field only.
 */
data class CppTypingAssistSettings(
  val smartBackspaceMode: SmartBackspaceMode = SmartBackspaceMode.AUTOINDENT,
  val indentPreprocessorDirectives: PreprocessorIndent = PreprocessorIndent.None,
  val hasSpaceBeforeStatementParentheses: Boolean = true,
  val typeDeclarationBracesStyle: BraceFormatStyle = BraceFormatStyle.END_OF_LINE,
  val invocableDeclarationBracesStyle: BraceFormatStyle = BraceFormatStyle.END_OF_LINE,
  val anonymousMethodDeclarationBracesStyle: BraceFormatStyle = BraceFormatStyle.END_OF_LINE,
  val caseBlockBracesStyle: BraceFormatStyle = BraceFormatStyle.END_OF_LINE,
  val otherBracesStyle: BraceFormatStyle = BraceFormatStyle.END_OF_LINE,
  val namespaceDeclarationBracesStyle: BraceFormatStyle = BraceFormatStyle.END_OF_LINE,
  val requiresExpressionBracesStyle: BraceFormatStyle = BraceFormatStyle.END_OF_LINE,
  val expressionBracesStyle: ParsFormatStyle = ParsFormatStyle.INSIDE,
  val indentCaseFromSwitch: Boolean = true,
  val indentAccessSpecifiersFromClass: Boolean = false,
  val indentClassMembersFromAccessSpecifiers: Boolean = false,
  val namespaceIndentation: NamespaceIndentationKind = NamespaceIndentationKind.All,
  val placeNamespaceDefinitionsOnTheSameLine: Boolean = false,
  val virtualSpaceOnEnter: Boolean = false,
  val insertAsteriskInBlockComments: Boolean = true,
  val braceInsertType: SmartBraceInsertType = SmartBraceInsertType.ON_ENTER,
  val smartIndentOnEnter: Boolean = true,
  val reindentBlockOnRBrace: Boolean = true,
  val generateDocumentationComment: Boolean = true
)

@Service(Service.Level.PROJECT)
class CppTypingAssistSettingsHolder {
  // Starts with all defaults, so readers see defaults before the first setSettings call.
  private val settings = MutableStateFlow(CppTypingAssistSettings())

  // Exposed read-only, so code outside the holder can't change the value except through
  // setSettings.
  val settingsFlow: StateFlow<CppTypingAssistSettings> get() = settings

  // Declared suspend, so it must be called from a coroutine. The assignment replaces the snapshot
  // at once.
  suspend fun setSettings(value: CppTypingAssistSettings) {
    settings.value = value
  }
}
