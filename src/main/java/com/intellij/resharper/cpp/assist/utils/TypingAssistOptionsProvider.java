/*
 * Per-project contract between the C++ typing handlers and their options. It says whether a file
 * is handled at all and whether the provider is ready. It offers hooks to report unsupported cases
 * or to bypass backend logic for an editor action. It has a getter for each typing or formatting
 * option. The getters mirror CppTypingAssistSettings field by field, plus isSurroundTypingEnabled,
 * which the snapshot lacks.
 */
package com.intellij.resharper.cpp.assist.utils;

import com.intellij.codeInsight.editorActions.SmartBackspaceMode;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.resharper.cpp.assist.NamespaceIndentationKind;
import com.intellij.resharper.cpp.assist.PreprocessorIndent;
import com.intellij.resharper.cpp.assist.SmartBraceInsertType;
import com.jetbrains.rd.util.reactive.IOptProperty;

import org.jetbrains.annotations.NotNull;

public interface TypingAssistOptionsProvider {
  /**
   * Looked up from the project's service container on each call; the typing and Backspace handlers
   * call it on every event they consider.
   */
  @NotNull
  static TypingAssistOptionsProvider getInstance(@NotNull Project project) {
    return project.getService(TypingAssistOptionsProvider.class);
  }

  /**
   * An rd optional property, so readiness may have no value yet as well as true or false.
   */
  IOptProperty<Boolean> isReady();

  /**
   * The gate both handlers check first; false leaves the keystroke to the platform's default
   * behaviour.
   */
  boolean isApplicable(@NotNull PsiFile file);

  void onSeenUnsupportedCase(@NotNull String reason);

  void skipReSharperBackendLogicForAction(@NotNull Editor editor);

  boolean isSurroundTypingEnabled();

  SmartBackspaceMode getSmartBackspaceMode();

  PreprocessorIndent getIndentPreprocessorDirectives();

  boolean getHasSpaceBeforeStatementParentheses();

  BraceFormatStyle getTypeDeclarationBracesStyle();

  BraceFormatStyle getInvocableDeclarationBracesStyle();

  BraceFormatStyle getAnonymousMethodDeclarationBracesStyle();

  BraceFormatStyle getCaseBlockBracesStyle();

  BraceFormatStyle getOtherBracesStyle();

  BraceFormatStyle getNamespaceDeclarationBracesStyle();

  BraceFormatStyle getRequiresExpressionBracesStyle();

  ParsFormatStyle getExpressionBracesStyle();

  boolean getIndentCaseFromSwitch();

  boolean getIndentAccessSpecifiersFromClass();

  boolean getIndentClassMembersFromAccessSpecifiers();

  NamespaceIndentationKind getNamespaceIndentation();

  boolean getPlaceNamespaceDefinitionsOnTheSameLine();

  boolean getVirtualSpaceOnEnter();

  boolean getInsertAsteriskInBlockComments();

  SmartBraceInsertType getBraceInsertType();

  boolean getSmartIndentOnEnter();

  boolean getReindentBlockOnRBrace();

  boolean getGenerateDocumentationComment();
}
