// The host's part: starts the stand-in split-mode IDE with the plugin and the backend stand-in, then edits one C/C++ file by commands.
package example

import com.intellij.cidr.cpp.psi.CidrStringLiteralExpression
import com.intellij.cpp.common.protocol.model.RdClionEngineKind
import com.intellij.openapi.application.StandInIde
import com.intellij.openapi.components.service
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory
import com.intellij.openapi.util.TextRange
import com.intellij.platform.identifiers.highlighting.frontend.split.ThinIdentifierHighlightingUnsuppressor
import com.intellij.resharper.cpp.assist.utils.CppTypingAssistSettingsHolder
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx
import java.nio.file.Path

fun main(args: Array<String>) {
  var settings: Path? = null
  var engine = RdClionEngineKind.Nova
  var file: Path? = null
  val rest = args.iterator()
  // "--settings" and "--engine" each take the next argument, and `next()` throws if either one
  // comes last. Any other argument becomes the file, and the last such argument wins.
  for (arg in rest) when (arg) {
    "--settings" -> settings = Path.of(rest.next())
    "--engine" -> engine = RdClionEngineKind.valueOf(rest.next())
    else -> file = Path.of(arg)
  }
  val ide = StandInIde(settings, engine)
  ide.start()

  val unsuppressors = ide.application.getExtensions<ThinIdentifierHighlightingUnsuppressor>(UNSUPPRESSOR)
  println("[host] identifier highlighting unsuppressed (engine $engine): ${unsuppressors.any { it.unsuppress(ide.appSession) }}")
  val serializers = ide.protocol.serializers
  for (marshaller in serializers.marshallers) {
    val type = marshaller._type.java
    // Enum marshallers round-trip their last constant; any other type must have a public
    // constructor taking one Int, and is built with 42. An enum with no constants throws here.
    val value: Any = type.enumConstants?.last() ?: type.getConstructor(Int::class.java).newInstance(42)
    val buffer = AbstractBuffer()
    // A polymorphic write stores the type id before the value, so the read below has to find the
    // same marshaller by that id alone.
    serializers.writePolymorphic(SerializationCtx(serializers), buffer, value)
    val readBack = serializers.readPolymorphic(SerializationCtx(serializers), buffer)
    println("[host] marshaller registered for ${type.simpleName}: $value written and read back by id, equal: ${readBack == value}")
  }
  println("[host] frontend typing assist settings: ${ide.frontendProject.service<CppTypingAssistSettingsHolder>().settingsFlow.value}")

  // Without a file argument, main returns after the startup checks and reads no commands.
  val opened = ide.open(file ?: return)
  val editor = opened.editor
  val document = editor.document
  // Reads one command per line until the end of input. Arguments that are not integers are dropped
  // from `numbers`, so "caret x" fails on `numbers[0]`.
  for (line in generateSequence(::readLine)) {
    val command = line.substringBefore(' ')
    val argument = line.substringAfter(' ', "")
    val numbers = argument.split(' ').mapNotNull { it.toIntOrNull() }
    when (command) {
      "caret" -> editor.selectionModel.removeSelection().also { editor.caretModel.moveToOffset(numbers[0]) }
      "select" -> editor.selectionModel.setSelection(numbers[0], numbers[1]).also { editor.caretModel.moveToOffset(numbers[1]) }
      "type" -> opened.type(unescape(argument))
      "backspace" -> opened.backspace()
      "highlight" -> {
        // Exactly one factory must be registered, or `single()` throws.
        val highlighter = ide.application.getExtensions<SyntaxHighlighterFactory>(HIGHLIGHTER_FACTORY).single()
          .getSyntaxHighlighter(ide.frontendProject, null)
        val lexer = highlighter.getHighlightingLexer().apply { start(document.text) }
        while (lexer.getTokenType() != null) {
          val text = document.text.substring(lexer.getTokenStart(), lexer.getTokenEnd())
          println("[${lexer.getTokenStart()},${lexer.getTokenEnd()}) ${lexer.getTokenType()} '${text.replace("\n", "\\n")}' " +
                  highlighter.getTokenHighlights(lexer.getTokenType()).joinToString(","))
          lexer.advance()
        }
      }
      "literal" -> {
        val range = TextRange(numbers[0], numbers[1])
        val psiFile = opened.psiFile()
        // Searches only direct children of the file node, taking the first literal whose range
        // holds the whole range.
        val literal = psiFile.node.getChildren(null).mapNotNull { it.psi as? CidrStringLiteralExpression<*> }
          .firstOrNull { it.textRange.contains(range) }
        if (literal == null) println("[host] no string literal at $range")
        else {
          // The replacement is everything after the second number, spaces included. `unreliable`
          // lets a fully quoted argument count as a whole literal.
          literal.changeContentAtSegment(range, unescape(argument.split(' ', limit = 3)[2]), true)
          // Copies the PSI text back so that "print" and "highlight" see the edit.
          document.setText(psiFile.text)
        }
      }
      "print" -> println(document.text.substring(0, editor.caretModel.offset) + "|" + document.text.substring(editor.caretModel.offset))
      else -> println("[host] unknown command: $line")
    }
  }
}

private const val UNSUPPRESSOR = "com.intellij.thinIdentifierHighlightingUnsuppressor"
private const val HIGHLIGHTER_FACTORY = "com.intellij.lang.syntaxHighlighterFactory"

/**
 * Only \n, \t and \\ are decoded, left to right. For example, `a\\n` becomes `a\n` as a backslash
 * and n, not a newline.
 */
private fun unescape(text: String): String = Regex("""\\([nt\\])""").replace(text) { if (it.groupValues[1] == "n") "\n" else if (it.groupValues[1] == "t") "\t" else "\\" }
