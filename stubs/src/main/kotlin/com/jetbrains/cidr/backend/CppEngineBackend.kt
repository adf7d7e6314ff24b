// Stand-in for the C++ engine backend: answers the frontend over the in-process protocol and publishes its settings.
package com.jetbrains.cidr.backend

import com.intellij.cpp.common.protocol.model.RdClionEngineKind
import com.intellij.cpp.common.protocol.model.cppBackendInfoModel
import com.intellij.cpp.common.protocol.model.cppDumbModel
import com.intellij.cpp.common.protocol.model.CppRdExampleResponse
import com.intellij.cpp.common.protocol.model.cppTypingAssistSettingsSyncModel
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.resharper.cpp.assist.utils.CppTypingAssistSettings
import com.intellij.resharper.cpp.assist.utils.CppTypingAssistSettingsHolder
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.ide.model.settingsModel
import kotlinx.coroutines.runBlocking
import java.nio.file.Files
import java.nio.file.Path
import java.util.Properties

class CppEngineBackend(
  private val project: Project,
  private val protocol: IProtocol,
  private val solution: Solution,
  private val settingsFile: Path?,
  private val engineKind: RdClionEngineKind
) {
  fun start() {
    protocol.cppBackendInfoModel.clionEngineKind.set(engineKind)
    solution.cppDumbModel.doRequest.set { _, request -> CppRdExampleResponse(request.number) }

    val file = Properties().apply { settingsFile?.let { path -> Files.newBufferedReader(path).use { load(it) } } }
    val settings = readSettings(file)
    runBlocking { project.service<CppTypingAssistSettingsHolder>().setSettings(settings) }
    val model = solution.cppTypingAssistSettingsSyncModel
    for ((name, property) in model.bindableChildren) {
      if (name == "isReady") continue
      @Suppress("UNCHECKED_CAST")
      property as RdOptionalProperty<Any>
      val value = CppTypingAssistSettings::class.java.getMethod("get" + name.replaceFirstChar { it.uppercase() }).invoke(settings)
      property.set(if (value is Enum<*>) property.valueSerializer._type.java.enumConstants.first { (it as Enum<*>).name == value.name } else value)
    }
    protocol.settingsModel.surroundSelectionOnTyping.set(file.getProperty("surroundSelectionOnTyping", "true").toBoolean())
    model.isReady.set(true)
    solution.cppDumbModel.isBackendReady.set(true)
  }

  /** The file's values, by the names of [CppTypingAssistSettings]' parameters; the defaults for keys it lacks. */
  private fun readSettings(file: Properties): CppTypingAssistSettings {
    val defaults = CppTypingAssistSettings()
    val constructor = CppTypingAssistSettings::class.java.constructors
      .filter { ctor -> ctor.parameterTypes.none { it.name.endsWith("DefaultConstructorMarker") } }.maxBy { it.parameterCount }
    return constructor.newInstance(*constructor.parameters.map { parameter ->
      val text = file.getProperty(parameter.name)?.trim()
      when {
        text == null -> CppTypingAssistSettings::class.java.getMethod("get" + parameter.name.replaceFirstChar { it.uppercase() }).invoke(defaults)
        parameter.type.isEnum -> parameter.type.enumConstants.firstOrNull { (it as Enum<*>).name == text }
                                 ?: error("${parameter.name}: '$text' is none of ${parameter.type.enumConstants.toList()}")
        else -> text.toBooleanStrict()
      }
    }.toTypedArray()) as CppTypingAssistSettings
  }
}
