/*
 * Tests literals in the plugin's parsed C++ file: replacing content through
 * changeContentAtSegment, and the extent of a run of adjacent literals.
 */
package com.jetbrains.rider.cpp.fileType.psi

import com.intellij.cidr.cpp.psi.CidrStringLiteralExpression
import com.intellij.openapi.application.Application
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.ParserDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.nio.file.Path

class CppFileTest {
  private val definition = Application().getExtensions<ParserDefinition>("com.intellij.lang.parserDefinition").single()

  private fun parse(text: String) = definition.createFile(VirtualFile(Path.of("a.cpp")), text) as CppFile

  /**
   * Looks only among the file node's direct children; single throws unless exactly one literal
   * covers the range.
   */
  private fun CppFile.literalAt(range: TextRange) =
    node.getChildren(null).mapNotNull { it.psi as? CidrStringLiteralExpression<*> }.single { it.textRange.contains(range) }

  @Test
  fun `editing literal content keeps escaping, raw text and each part of a run`() {
    // For u8"8" the segment found spans the prefix's 8 and the opening quote, offsets 5 to 7, yet
    // the expected text changes only the content.
    listOf(
      Triple("s = \"ab\";", "ab", "a\"b") to "s = \"a\\\"b\";",
      Triple("r = R\"(x\\y)\";", "x\\y", "p\\q\"r") to "r = R\"(p\\q\"r)\";",
      Triple("w = u8\"8\";", "8\"", "9") to "w = u8\"9\";",
      Triple("f(\"ab\" \"cd\");", "\"ab\" \"cd\"", "\"ab\" \"xd\"") to "f(\"ab\" \"xd\");",
    ).forEach { (edit, expected) ->
      val (text, segment, newContent) = edit
      val file = parse(text)
      val range = TextRange(text.indexOf(segment), text.indexOf(segment) + segment.length)
      file.literalAt(range).changeContentAtSegment(range, newContent, unreliable = true)
      assertEquals(expected, file.text)
    }
  }

  @Test
  fun `a run of adjacent literals spans comments but ends at its last literal`() {
    val text = "x = \"a\" /*c*/\n L\"b\" // d\n;"
    // Offsets 5 to 6 are the a of the first literal. The run takes in the block comment and the
    // line break, but not the trailing line comment.
    val literal = parse(text).literalAt(TextRange(5, 6))
    assertEquals("\"a\" /*c*/\n L\"b\"", literal.text)
  }
}
