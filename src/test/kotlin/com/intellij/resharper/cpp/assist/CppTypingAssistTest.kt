/*
 * Drives the C++ typing assist end to end. Each case starts an IDE whose backend reads a settings
 * file in a fresh temp directory, then opens a.cpp there with the caret and selection taken from
 * marker characters. It runs a typing or Backspace action and compares the resulting text, with
 * the caret marked again, against the expected string. Three tests feed (settings, before, after)
 * tables through check, and the last test reads the options through their provider.
 */
package com.intellij.resharper.cpp.assist

import com.intellij.codeInsight.editorActions.SmartBackspaceMode
import com.intellij.openapi.application.StandInIde
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.resharper.cpp.assist.utils.TypingAssistOptionsProvider
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rdclient.client.registerFrontendProjectSession
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.writeText

class CppTypingAssistTest {
  /**
   * Each call makes a new temp directory and a new IDE; the directory is returned so that source
   * files can be written beside settings.properties.
   */
  private fun start(settings: String): Pair<StandInIde, Path> {
    val dir = Files.createTempDirectory("typing")
    return StandInIde(dir.resolve("settings.properties").apply { writeText(settings) }).apply { start() } to dir
  }

  /** Edits [before] (`|` the caret, `«»` the selection) in a started IDE and gives the text with `|` at the caret. */
  private fun edit(before: String, settings: String = "", action: StandInIde.OpenedFile.() -> Unit): String {
    val text = StringBuilder()
    val marks = HashMap<Char, Int>()
    // Markers are left out of the text and recorded at the length built so far: a[f(«i|»)] becomes
    // a[f(i)] with « at 4 and both | and » at 5. Without a | mark, getValue throws below.
    for (c in before) if (c in "|«»") marks[c] = text.length else text.append(c)
    val (ide, dir) = start(settings)
    val opened = ide.open(dir.resolve("a.cpp").apply { writeText(text) })
    if ('«' in marks) opened.editor.selectionModel.setSelection(marks.getValue('«'), marks.getValue('»'))
    opened.editor.caretModel.moveToOffset(marks.getValue('|'))
    opened.action()
    val after = opened.editor.document.text
    return after.substring(0, opened.editor.caretModel.offset) + "|" + after.substring(opened.editor.caretModel.offset)
  }

  private fun check(cases: List<Triple<String, String, String>>, action: StandInIde.OpenedFile.() -> Unit) {
    for ((settings, before, after) in cases) assertEquals(after, edit(before, settings, action), "$settings: $before")
  }

  @Test
  fun `typing a closing brace re-indents its block`() {
    assertEquals("void f() {\n    if (x) {\n        y;\n    }\n}|",
                 edit("void f() {\nif (x) {\ny;\n}\n|") { type("}") })
  }

  /**
   * A } typed where braces balance steps over the } at the caret, even one on the next line past
   * blanks. With a { left unmatched, a new } goes in. Braces inside strings and comments do not
   * count, and reindentBlockOnRBrace=false leaves the body unindented.
   */
  @Test
  fun `closing brace branches`() = check(listOf(
    Triple("", "{ x; |}", "{ x; }|"),
    Triple("", "void f() {\n    x;\n    |\n}", "void f() {\n    x;\n    \n}|"),
    Triple("", "void f() {\n    if (x) {\n        |\n}", "void f() {\n    if (x) {\n    }|\n}"),
    Triple("", "{ { x; |}", "{ { x; }|}"),
    Triple("", "{\n  s = \"{\"; /* { */\n|", "{\n    s = \"{\"; /* { */\n}|"),
    Triple("reindentBlockOnRBrace=false", "void f() {\nx;\n|", "void f() {\nx;\n}|"),
  )) { type("}") }

  @Test
  fun `typing a closing parenthesis steps over the one at the caret`() {
    assertEquals("f(a)|;", edit("f(a|);") { type(")") })
  }

  /**
   * A selection is wrapped in the typed bracket, unless surroundSelectionOnTyping=false or the
   * selection follows operator; in those cases ) replaces it.
   */
  @Test
  fun `closing bracket branches`() {
    check(listOf(Triple("", "a[i|]", "a[i]|"), Triple("", "a[f(«i|»)]", "a[f([i]|)]"), Triple("", "a[[i|]", "a[[i]|]"))) { type("]") }
    check(listOf(
      Triple("", "f((a|)", "f((a)|)"),
      Triple("", "x = «a+b|»;", "x = (a+b)|;"),
      Triple("surroundSelectionOnTyping=false", "x = «a+b|»;", "x = )|;"),
      Triple("", "int operator «x|»", "int operator )|"),
      Triple("", "#pragma omp num_threads(4|)\n", "#pragma omp num_threads(4)|\n"),
      Triple("", "#pragma omp num_threads((4|)\n", "#pragma omp num_threads((4)|)\n"),
      Triple("", "#error bad(|)", "#error bad()|"),
    )) { type(")") }
  }

  @Test
  fun `Backspace in leading blanks goes back one indent stop`() {
    assertEquals("{\n    |x;", edit("{\n      |x;", "smartBackspaceMode=INDENT") { backspace() })
  }

  /**
   * Deep indentation after a blank line drops to the level of the a; line, and indentation already
   * at that level goes together with the line break. OFF deletes one space. An empty pair of
   * brackets, quotes or template <> loses both characters, but a comparison <, or one after a
   * number or after final, loses only itself.
   */
  @Test
  fun `Backspace branches`() = check(listOf(
    Triple("", "{\n    a;\n\n        |b;", "{\n    a;\n\n    |b;"),
    Triple("", "{\n    a;\n    |b;", "{\n    a;|b;"),
    Triple("smartBackspaceMode=OFF", "{\n        |b;", "{\n       |b;"),
    Triple("", "f(|)", "f|"),
    Triple("", "a[|];", "a|;"),
    Triple("", "{|}", "|"),
    Triple("", "s = \"|\";", "s = |;"),
    Triple("", "c = '|';", "c = |;"),
    Triple("", "x = ab|c;", "x = a|c;"),
    Triple("", "std::vector<|>", "std::vector|"),
    Triple("", "std::vector<|>  \nint x;", "std::vector|  \nint x;"),
    Triple("", "a <|> b", "a |> b"),
    Triple("", "1 <|>", "1 |>"),
    Triple("", "int f() final <|>", "int f() final |>"),
  )) { backspace() }

  @Test
  fun `options come from the backend and apply to C++ files once ready`() {
    val (ide, dir) = start("smartBackspaceMode=INDENT\nreindentBlockOnRBrace=false\nsurroundSelectionOnTyping=false")
    val options = TypingAssistOptionsProvider.getInstance(ide.frontendProject)
    assertEquals(SmartBackspaceMode.INDENT, options.smartBackspaceMode)
    assertFalse(options.reindentBlockOnRBrace)
    assertFalse(options.isSurroundTypingEnabled)
    val cppFile = ide.open(dir.resolve("a.cpp").apply { writeText("") }).psiFile()
    assertTrue(options.isApplicable(cppFile))
    assertFalse(options.isApplicable(ide.open(dir.resolve("note.txt").apply { writeText("f(a);") }).psiFile()))
    // An IDE that is never started, with a session registered by hand, reports the options as not
    // applicable, even to the started IDE's C++ file.
    val notReady = StandInIde()
    registerFrontendProjectSession(ClientProjectSession(notReady.frontendProject, notReady.appSession, Solution()))
    assertFalse(TypingAssistOptionsProvider.getInstance(notReady.frontendProject).isApplicable(cppFile))
  }
}
