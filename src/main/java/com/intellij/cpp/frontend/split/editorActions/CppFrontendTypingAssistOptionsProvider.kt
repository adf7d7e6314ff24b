/*
 * Supplies C++ typing-assist options in the thin client from settings the backend synchronizes
 * over the protocol model, so editor typing actions use the backend's values. A ready flag from
 * the same model decides whether a C++ file is handled at all. Once that flag is set, each getter
 * reads the current synced value, and enum options pass through private fromModel extensions that
 * convert protocol enums into editor-side enums. Only the surround-on-typing option comes from the
 * separate application settings model. No value is cached, so results follow the backend as it
 * pushes updates.
 */
package com.intellij.cpp.frontend.split.editorActions

import com.intellij.codeInsight.editorActions.SmartBackspaceMode
import com.intellij.cpp.common.protocol.model.CppTypingAssistSettingsSyncModel
import com.intellij.cpp.common.protocol.model.RdBraceFormatStyle
import com.intellij.cpp.common.protocol.model.RdNamespaceIndentationKind
import com.intellij.cpp.common.protocol.model.RdParsFormatStyle
import com.intellij.cpp.common.protocol.model.RdPreprocessorIndent
import com.intellij.cpp.common.protocol.model.RdSmartBackspaceMode
import com.intellij.cpp.common.protocol.model.RdSmartBraceInsertType
import com.intellij.cpp.common.protocol.model.cppTypingAssistSettingsSyncModel
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.intellij.resharper.cpp.assist.NamespaceIndentationKind
import com.intellij.resharper.cpp.assist.PreprocessorIndent
import com.intellij.resharper.cpp.assist.SmartBraceInsertType
import com.intellij.resharper.cpp.assist.utils.BraceFormatStyle
import com.intellij.resharper.cpp.assist.utils.ParsFormatStyle
import com.intellij.resharper.cpp.assist.utils.TypingAssistOptionsProvider
import com.jetbrains.rd.ide.model.settingsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.hasTrueValue
import com.jetbrains.rd.util.reactive.valueOrThrow
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rider.cpp.fileType.psi.CppFile

/**
 * Registered as a project-level service and holds no state of its own besides the project, so
 * every answer is read live from the protocol model.
 */
@Service(Service.Level.PROJECT)
class CppFrontendTypingAssistOptionsProvider(private val project: Project) : TypingAssistOptionsProvider {
    private class SessionListener : ClientSessionListener {
        override fun projectSessionInitialized(lifetime: Lifetime, session: ClientProjectSession) {
            // The settings model is read and discarded when a session starts, so only the getter's
            // effect at that moment matters.
            session.protocolModel.cppTypingAssistSettingsSyncModel
        }
    }

    /**
     * Resolved again on every access through the project's current frontend session rather than
     * stored in a field.
     */
    private val settingsSync: CppTypingAssistSettingsSyncModel
        get() = project.frontendProjectSession.protocolModel.cppTypingAssistSettingsSyncModel

    /**
     * Returns the optional property itself, so callers can either read it once or observe it for
     * changes.
     */
    override fun isReady(): IOptProperty<Boolean> = settingsSync.isReady

    override fun isApplicable(file: PsiFile): Boolean {
        // An unset ready property counts as false, so before the backend finishes syncing no file
        // is handled. Callers that check this first stay away from the valueOrThrow getters below,
        // which throw while a property is still unset.
        return isReady().hasTrueValue && file is CppFile
    }

    override fun onSeenUnsupportedCase(reason: String) {
        // ignore
    }

    override fun skipReSharperBackendLogicForAction(editor: Editor) {
        // ignore
    }

    /**
     * Read from the application settings model of the session's app session rather than from the
     * C++ sync model. An unset value reads as false.
     */
    override fun isSurroundTypingEnabled(): Boolean {
        return project.frontendProjectSession.appSession.protocol.settingsModel.surroundSelectionOnTyping.hasTrueValue
    }

    override fun getSmartBackspaceMode(): SmartBackspaceMode {
        // Each enum getter takes the synced value, throws if the backend has not pushed it yet,
        // and converts it with the matching fromModel below.
        return settingsSync.smartBackspaceMode.valueOrThrow.fromModel()
    }

    override fun getIndentPreprocessorDirectives(): PreprocessorIndent {
        return settingsSync.indentPreprocessorDirectives.valueOrThrow.fromModel()
    }

    override fun getHasSpaceBeforeStatementParentheses(): Boolean {
        // Boolean options need no conversion and are returned exactly as synced.
        return settingsSync.hasSpaceBeforeStatementParentheses.valueOrThrow
    }

    override fun getTypeDeclarationBracesStyle(): BraceFormatStyle {
        return settingsSync.typeDeclarationBracesStyle.valueOrThrow.fromModel()
    }

    override fun getInvocableDeclarationBracesStyle(): BraceFormatStyle {
        return settingsSync.invocableDeclarationBracesStyle.valueOrThrow.fromModel()
    }

    override fun getAnonymousMethodDeclarationBracesStyle(): BraceFormatStyle {
        return settingsSync.anonymousMethodDeclarationBracesStyle.valueOrThrow.fromModel()
    }

    override fun getCaseBlockBracesStyle(): BraceFormatStyle {
        return settingsSync.caseBlockBracesStyle.valueOrThrow.fromModel()
    }

    override fun getOtherBracesStyle(): BraceFormatStyle {
        return settingsSync.otherBracesStyle.valueOrThrow.fromModel()
    }

    override fun getNamespaceDeclarationBracesStyle(): BraceFormatStyle {
        return settingsSync.namespaceDeclarationBracesStyle.valueOrThrow.fromModel()
    }

    override fun getRequiresExpressionBracesStyle(): BraceFormatStyle {
        return settingsSync.requiresExpressionBracesStyle.valueOrThrow.fromModel()
    }

    override fun getExpressionBracesStyle(): ParsFormatStyle {
        return settingsSync.expressionBracesStyle.valueOrThrow.fromModel()
    }

    override fun getIndentCaseFromSwitch(): Boolean {
        return settingsSync.indentCaseFromSwitch.valueOrThrow
    }

    override fun getIndentAccessSpecifiersFromClass(): Boolean {
        return settingsSync.indentAccessSpecifiersFromClass.valueOrThrow
    }

    override fun getIndentClassMembersFromAccessSpecifiers(): Boolean {
        return settingsSync.indentClassMembersFromAccessSpecifiers.valueOrThrow
    }

    override fun getNamespaceIndentation(): NamespaceIndentationKind {
        return settingsSync.namespaceIndentation.valueOrThrow.fromModel()
    }

    override fun getPlaceNamespaceDefinitionsOnTheSameLine(): Boolean {
        return settingsSync.placeNamespaceDefinitionsOnTheSameLine.valueOrThrow
    }

    override fun getVirtualSpaceOnEnter(): Boolean {
        return settingsSync.virtualSpaceOnEnter.valueOrThrow
    }

    override fun getInsertAsteriskInBlockComments(): Boolean {
        return settingsSync.insertAsteriskInBlockComments.valueOrThrow
    }

    override fun getBraceInsertType(): SmartBraceInsertType {
        return settingsSync.braceInsertType.valueOrThrow.fromModel()
    }

    override fun getSmartIndentOnEnter(): Boolean {
        return settingsSync.smartIndentOnEnter.valueOrThrow
    }

    override fun getReindentBlockOnRBrace(): Boolean {
        return settingsSync.reindentBlockOnRBrace.valueOrThrow
    }

    override fun getGenerateDocumentationComment(): Boolean {
        return settingsSync.generateDocumentationComment.valueOrThrow
    }
}

/**
 * Each fromModel maps a protocol enum constant to the editor-side constant of the same name. The
 * when is an exhaustive expression, so a constant added to a protocol enum without a branch here
 * stops compilation instead of slipping through at runtime.
 */
private fun RdPreprocessorIndent.fromModel() = when (this) {
    RdPreprocessorIndent.None -> PreprocessorIndent.None
    RdPreprocessorIndent.Normal -> PreprocessorIndent.Normal
    RdPreprocessorIndent.LeaveAsIs -> PreprocessorIndent.LeaveAsIs
}

private fun RdSmartBackspaceMode.fromModel() = when (this) {
    RdSmartBackspaceMode.OFF -> SmartBackspaceMode.OFF
    RdSmartBackspaceMode.AUTOINDENT -> SmartBackspaceMode.AUTOINDENT
    RdSmartBackspaceMode.INDENT -> SmartBackspaceMode.INDENT
}

/**
 * Shared by all seven brace-style getters. For example, NEXT_LINE_SHIFTED_2 received from the
 * backend becomes BraceFormatStyle.NEXT_LINE_SHIFTED_2 for the typing assist.
 */
private fun RdBraceFormatStyle.fromModel() = when (this) {
    RdBraceFormatStyle.END_OF_LINE -> BraceFormatStyle.END_OF_LINE
    RdBraceFormatStyle.END_OF_LINE_NO_SPACE -> BraceFormatStyle.END_OF_LINE_NO_SPACE
    RdBraceFormatStyle.NEXT_LINE -> BraceFormatStyle.NEXT_LINE
    RdBraceFormatStyle.NEXT_LINE_SHIFTED -> BraceFormatStyle.NEXT_LINE_SHIFTED
    RdBraceFormatStyle.NEXT_LINE_SHIFTED_2 -> BraceFormatStyle.NEXT_LINE_SHIFTED_2
}

/**
 * Used only by getExpressionBracesStyle, and each of the four parenthesis styles maps one to one.
 */
private fun RdParsFormatStyle.fromModel() = when (this) {
    RdParsFormatStyle.INSIDE -> ParsFormatStyle.INSIDE
    RdParsFormatStyle.OUTSIDE -> ParsFormatStyle.OUTSIDE
    RdParsFormatStyle.OUTSIDE_AND_INSIDE -> ParsFormatStyle.OUTSIDE_AND_INSIDE
    RdParsFormatStyle.NONE -> ParsFormatStyle.NONE
}

private fun RdNamespaceIndentationKind.fromModel() = when (this) {
    RdNamespaceIndentationKind.None -> NamespaceIndentationKind.None
    RdNamespaceIndentationKind.Inner -> NamespaceIndentationKind.Inner
    RdNamespaceIndentationKind.All -> NamespaceIndentationKind.All
}

/**
 * Used by getBraceInsertType. DISABLED maps to DISABLED, so turning brace insertion off in the
 * synced settings turns it off in the editor as well.
 */
private fun RdSmartBraceInsertType.fromModel() = when (this) {
    RdSmartBraceInsertType.DISABLED -> SmartBraceInsertType.DISABLED
    RdSmartBraceInsertType.ON_LBRACE -> SmartBraceInsertType.ON_LBRACE
    RdSmartBraceInsertType.ON_ENTER -> SmartBraceInsertType.ON_ENTER
    RdSmartBraceInsertType.ON_ENTER_OR_LBRACE -> SmartBraceInsertType.ON_ENTER_OR_LBRACE
}
