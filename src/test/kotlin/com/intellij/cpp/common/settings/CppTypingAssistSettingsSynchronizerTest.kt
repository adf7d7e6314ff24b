/*
 * End-to-end check that typing assist settings given in a properties file at startup arrive,
 * parsed, in the frontend project's CppTypingAssistSettingsHolder.
 */
package com.intellij.cpp.common.settings

import com.intellij.codeInsight.editorActions.SmartBackspaceMode
import com.intellij.openapi.application.StandInIde
import com.intellij.openapi.components.service
import com.intellij.resharper.cpp.assist.NamespaceIndentationKind
import com.intellij.resharper.cpp.assist.utils.CppTypingAssistSettings
import com.intellij.resharper.cpp.assist.utils.CppTypingAssistSettingsHolder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.nio.file.Files

class CppTypingAssistSettingsSynchronizerTest {
  @Test
  fun `backend typing assist settings reach the frontend's holder`() {
    val file = Files.createTempFile("settings", ".properties")
    // Each of the three keys differs from its default (AUTOINDENT, All, true), so a key that was
    // lost shows up as a mismatch.
    Files.writeString(file, "smartBackspaceMode=INDENT\nnamespaceIndentation=Inner\nreindentBlockOnRBrace=false\n")
    val ide = StandInIde(file).apply { start() }
    // All other fields keep their defaults, so equality also proves that untouched keys stay
    // unchanged.
    val expected = CppTypingAssistSettings(smartBackspaceMode = SmartBackspaceMode.INDENT, namespaceIndentation = NamespaceIndentationKind.Inner,
                                           reindentBlockOnRBrace = false)
    // Reads the current value without waiting, so the settings must be in place by the time start
    // returns.
    assertEquals(expected, ide.frontendProject.service<CppTypingAssistSettingsHolder>().settingsFlow.value)
  }
}
