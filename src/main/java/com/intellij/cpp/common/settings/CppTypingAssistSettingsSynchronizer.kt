/*
 * Connects the project's typing-assist settings holder to a custom-data synchronizer: outgoing
 * values come from the holder's flow, and incoming ones are stored back into it.
 */
package com.intellij.cpp.common.settings

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectCustomDataSynchronizer
import com.intellij.resharper.cpp.assist.utils.CppTypingAssistSettings
import com.intellij.resharper.cpp.assist.utils.CppTypingAssistSettingsHolder

import kotlin.reflect.KType
import kotlin.reflect.typeOf

import kotlinx.coroutines.flow.Flow

class CppTypingAssistSettingsSynchronizer: ProjectCustomDataSynchronizer<CppTypingAssistSettings> {
  override val id: String = "cppTypingAssistSettings"

  /**
   * Runtime type of the payload, matching the generic parameter.
   */
  override val dataType: KType = typeOf<CppTypingAssistSettings>()

  override fun getValues(project: Project): Flow<CppTypingAssistSettings> = project.service<CppTypingAssistSettingsHolder>().settingsFlow

  /**
   * Writes into the same project service that getValues reads from.
   */
  override suspend fun consumeValue(project: Project, value: CppTypingAssistSettings) = project.service<CppTypingAssistSettingsHolder>().setSettings(value)
}
