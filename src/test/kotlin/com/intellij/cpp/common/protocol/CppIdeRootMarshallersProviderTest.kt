/*
 * Checks that touching cppBackendInfoModel on a new protocol registers exactly the marshallers
 * named in the plugin's resource, in the listed order, and that sample values survive a
 * polymorphic write and read.
 */
package com.intellij.cpp.common.protocol

import com.intellij.cpp.common.protocol.model.CppRdExampleRequest
import com.intellij.cpp.common.protocol.model.RdClionEngineKind
import com.intellij.cpp.common.protocol.model.cppBackendInfoModel
import com.intellij.openapi.application.Application
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.SerializationCtx
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CppIdeRootMarshallersProviderTest {
  @Test
  fun `creating the backend info model registers the plugin's marshallers listed in its resource`() {
    Application()
    val protocol = Protocol()
    // Only the access matters, since reading the property registers the marshallers; the value is
    // unused.
    protocol.cppBackendInfoModel
    val serializers = protocol.serializers
    // Blank lines are dropped, so a trailing newline in the resource adds no empty entry.
    val listed = javaClass.classLoader.getResource("intellij.cpp.common.protocol.marshallers/splitMarshallers.txt")!!.readText().lines()
      .filter { it.isNotBlank() }
    assertEquals(listed, serializers.marshallers.map { it._type.java.name })

    // Covers a negative number and both engine constants, each written to its own buffer and read
    // back with a fresh context.
    for (value in listOf(CppRdExampleRequest(-7), RdClionEngineKind.Nova, RdClionEngineKind.Classic)) {
      val buffer = AbstractBuffer()
      serializers.writePolymorphic(SerializationCtx(serializers), buffer, value)
      assertEquals(value, serializers.readPolymorphic(SerializationCtx(serializers), buffer))
    }
  }
}
