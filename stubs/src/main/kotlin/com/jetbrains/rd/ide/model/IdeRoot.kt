// Stand-in for the IDE's root protocol model: the root serializers, the solution's extensions and the IDE settings model.
package com.jetbrains.rd.ide.model

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider

object IdeRoot {
  const val MARSHALLERS_PROVIDER = "com.intellij.rdIdeRootMarshallersProvider"

  fun register(serializers: ISerializers) {
    for (provider in ApplicationManager.getApplication().getExtensions<IdeRootMarshallersProvider>(MARSHALLERS_PROVIDER)) {
      provider.registerMarshallers(serializers)
    }
  }
}

class Solution {
  private val extensions = HashMap<String, Any>()

  @Synchronized
  fun <T : Any> getOrCreateExtension(name: String, create: () -> T): T {
    @Suppress("UNCHECKED_CAST")
    return extensions.getOrPut(name, create) as T
  }
}

class SettingsModel {
  val surroundSelectionOnTyping = RdOptionalProperty(FrameworkMarshallers.Bool)
}

val IProtocol.settingsModel: SettingsModel get() = getOrCreateExtension(SettingsModel::class) { SettingsModel() }
