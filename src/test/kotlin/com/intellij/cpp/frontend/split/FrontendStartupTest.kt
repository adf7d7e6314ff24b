/*
 * Starts the IDE in process and asserts on what its startup prints. It checks which activities ran
 * and in which mode, and that the frontend's request to the backend gets a response with the same
 * number. It also checks that only the Nova engine unsuppresses identifier highlighting.
 * startAndReadLog sends System.out into a buffer while start runs and restores it afterwards.
 */
package com.intellij.cpp.frontend.split

import com.intellij.cpp.common.protocol.model.RdClionEngineKind
import com.intellij.openapi.application.StandInIde
import com.intellij.platform.identifiers.highlighting.frontend.split.ThinIdentifierHighlightingUnsuppressor
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class FrontendStartupTest {
  private fun startAndReadLog(ide: StandInIde): String {
    val out = System.out
    val log = ByteArrayOutputStream()
    // Autoflush, so everything printed is in the buffer before it is read.
    System.setOut(PrintStream(log, true))
    try {
      ide.start()
    }
    finally {
      // Restored in finally, so a start that throws doesn't leave later output going into the
      // buffer.
      System.setOut(out)
    }
    return log.toString()
  }

  @Test
  fun `startup activities log that they ran in frontend mode`() {
    val log = startAndReadLog(StandInIde())
    // The two spaces before "(mode" are matched literally.
    assertTrue(log.contains("[Cpp] Running 'common' activity  (mode: frontend)"), log)
    assertTrue(log.contains("[Cpp] Running 'common.protocol' activity"), log)
  }

  @Test
  fun `frontend split activity gets the backend's response to its request`() {
    val log = startAndReadLog(StandInIde())
    // The pattern also captures negative numbers. If no response line is found, got stays null and
    // the equality fails.
    val sent = Regex("""Sending request to 'backend.split': CppRdExampleRequest\(number=(-?\d+)\)""").find(log)?.groupValues?.get(1)
    val got = Regex("""Got response from 'backend.split': CppRdExampleResponse\(number=(-?\d+)\)""").find(log)?.groupValues?.get(1)
    assertTrue(sent != null, log)
    assertEquals(sent, got, log)
    // Any occurrence of "ERROR" in the startup output fails the test.
    assertFalse(log.contains("ERROR"), log)
  }

  @Test
  fun `identifier highlighting is unsuppressed only for the Nova engine`() {
    // A new IDE is started per engine, so state from one run doesn't carry into the other.
    for ((engine, expected) in listOf(RdClionEngineKind.Nova to true, RdClionEngineKind.Classic to false)) {
      val ide = StandInIde(engineKind = engine).apply { start() }
      // single() also asserts that exactly one unsuppressor is registered.
      val unsuppressor = ide.application.getExtensions<ThinIdentifierHighlightingUnsuppressor>(
        "com.intellij.thinIdentifierHighlightingUnsuppressor").single()
      assertEquals(expected, unsuppressor.unsuppress(ide.appSession), "engine $engine")
    }
  }
}
