/*
 * Tests the C and C++ highlighting lexer against expected token strings across language kinds,
 * standards and MSVC extensions. It also checks that the registered syntax highlighter factory
 * maps tokens to highlight keys. A dynamic proxy implements the token-type provider. tokens()
 * drives a lexer and asserts that the tokens are contiguous and cover the range. lex() builds the
 * settings, drops whitespace and renders each token as TYPE:text. check() derives its input from
 * the expected string itself.
 */
package com.intellij.cidr.cpp.lexer

import com.intellij.lexer.Lexer
import com.intellij.openapi.application.Application
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType
import com.jetbrains.cidr.lang.CLanguageKind
import com.jetbrains.cidr.lang.CLanguageKind.*
import com.jetbrains.cidr.lang.OCLanguageStandard
import com.jetbrains.cidr.lang.OCLanguageStandard.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlin.random.Random

class OCHighlightingLexerTest {
  private val types = HashMap<String, IElementType>()
  /**
   * Every provider getter returns an IElementType named after the method without its "get" prefix.
   * The map caches it, so repeated calls yield the same object, and its toString is that name.
   */
  private val provider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CidrTokenTypeProvider::class.java)) { _, method, _ ->
    method.name.removePrefix("get").let { types.getOrPut(it) { IElementType(it) } }
  } as CidrTokenTypeProvider

  /**
   * Each token must start where the previous one ended, and the last must end at `to`. An empty
   * range yields no tokens and only checks that from equals to.
   */
  private fun tokens(lexer: Lexer, text: String, from: Int = 0, to: Int = text.length) = buildList {
    lexer.start(text, from, to, 0)
    var offset = from
    while (lexer.getTokenType() != null) {
      assertEquals(offset, lexer.getTokenStart())
      offset = lexer.getTokenEnd()
      add(lexer.getTokenType()!! to text.substring(lexer.getTokenStart(), offset))
      lexer.advance()
    }
    assertEquals(to, offset)
  }

  private fun lex(text: String, kind: CLanguageKind = CPP, std: OCLanguageStandard? = null, msvc: Boolean = false,
                  highlighting: Boolean = true, from: Int = 0, to: Int = text.length): String {
    val builder = CidrLexerSettings.forLanguage(provider, kind)
    std?.let { builder.setLanguageStandard(it) }
    if (highlighting) builder.forHighlighting()
    if (msvc) builder.allowRiderMsvcExtensions()
    // Whitespace is filtered out, so expected strings need no space tokens. Suffixes are removed
    // in order, each at most once, so INT_KEYWORD renders as INT.
    return tokens(OCHighlightingLexer(builder.build()), text, from, to).filter { it.first != TokenType.WHITE_SPACE }
      .joinToString(" ") { (type, s) -> "$type".removeSuffix("_KEYWORD").removeSuffix("_LITERAL").removeSuffix("_TOKEN") + ":" + s }
  }

  /**
   * The input is the expected string with each prefix up to the first ':' removed, so COLON2X:::
   * feeds `::`. Because the parts are split on spaces, check can't express tokens that contain a
   * space; those tests call lex directly.
   */
  private fun check(expected: String, kind: CLanguageKind = CPP, std: OCLanguageStandard? = null, msvc: Boolean = false) =
    assertEquals(expected, lex(expected.split(' ').joinToString(" ") { it.substringAfter(':') }, kind, std, msvc))

  @Test
  fun highlightsThroughRegisteredFactory() {
    // single() also asserts that exactly one factory is registered.
    val factory = Application().getExtensions<SyntaxHighlighterFactory>("com.intellij.lang.syntaxHighlighterFactory").single()
    val text = "#include <a.h>\nclass A { int a = this + 1; } // x"
    fun highlights(suffix: String): String {
      // The temp file's suffix decides the language kind the highlighter lexes with.
      val file = VirtualFile(Files.writeString(Files.createTempFile("x", suffix), text))
      val highlighter = factory.getSyntaxHighlighter(Project("p"), file)
      // Tokens without a highlight key are dropped, and only the first key counts, with its "OC."
      // prefix removed.
      return tokens(highlighter.getHighlightingLexer(), text).mapNotNull { (type, s) ->
        highlighter.getTokenHighlights(type).firstOrNull()?.let { "$s=${it.externalName.removePrefix("OC.")}" }
      }.joinToString(" ")
    }
    val cpp = "#include=DIRECTIVE <a.h>=HEADER_PATH class=KEYWORD {=BRACES int=BUILTIN_TYPE_KEYWORD ==OPERATION_SIGN " +
              "this=SELFSUPERTHIS +=OPERATION_SIGN 1=NUMBER ;=SEMICOLON }=BRACES // x=LINE_COMMENT"
    assertEquals(cpp, highlights(".cpp"))
    // The C file yields the same list minus class and this, which get no highlight key in C, just
    // like the identifiers A and a in both.
    assertEquals(cpp.replace("class=KEYWORD ", "").replace("this=SELFSUPERTHIS ", ""), highlights(".c"))
  }

  @Test
  fun keywordsByKindStandardAndMsvc() {
    // Default C++ with no standard has coroutine and bool keywords. MSVC spellings are plain
    // identifiers without the msvc flag.
    check("INT:int THIS_CPP:this CO_RETURN_CPP:co_return BOOL_CPP:bool CLASS:class IDENTIFIER:__int64 IDENTIFIER:__noop")
    // In C, class and co_await are identifiers while GNU spellings are keywords. With no standard
    // given, bool is a keyword, whereas C11 on the next line makes it an identifier.
    check("IDENTIFIER:class IDENTIFIER:co_await _BOOL:_Bool BOOL_CPP:bool RESTRICT:restrict __ATTRIBUTE:__attribute__ __ASM:__asm__ " +
          "TYPEOF:__typeof__ INT128_T:__int128", C)
    check("IDENTIFIER:bool STATIC_ASSERT_C:_Static_assert IDENTIFIER:typeof", C, C11)
    // C89 has neither inline nor _Bool.
    check("IDENTIFIER:inline IDENTIFIER:_Bool", C, C89)
    check("IDENTIFIER:constexpr IDENTIFIER:nullptr IDENTIFIER:_Bool", std = CPP98)
    // C++17 has constexpr but not concept or char8_t; C++20 below adds concept, requires and
    // constinit.
    check("CONSTEXPR_CPP:constexpr IDENTIFIER:concept IDENTIFIER:char8_t", std = CPP17)
    check("CONCEPT_CPP:concept REQUIRES_CPP:requires CONSTINIT_CPP:constinit", std = CPP20)
    // The msvc flag turns __int64 and __declspec into keywords and gives __noop the MSVC type.
    check("__INT64:__int64 __DECLSPEC:__declspec MSVC:__noop", msvc = true)
  }

  @Test
  fun numbers() {
    // These are accepted: digit separators, suffix combinations, hex and binary, octal, hex floats
    // with a p exponent, and user-defined suffixes like ms and _km. 09.5 is also accepted, being a
    // float, although 09 alone is wrong.
    check("INTEGER:42u INTEGER:1'000'000ull INTEGER:0x1F INTEGER:0b101 INTEGER:017 FLOAT:1.5f FLOAT:.5 FLOAT:1e-10 " +
          "FLOAT:0x1.8p3 INTEGER:10ms INTEGER:1_km FLOAT:09.5")
    // These are rejected: bare prefixes, exponents without digits, 8 or 9 in octal, a hex float
    // without a p exponent, and unknown suffixes such as abc or f on an integer.
    check("WRONG_INTEGER:0x WRONG_INTEGER:0b2 WRONG_FLOAT:1e WRONG_FLOAT:1e+ WRONG_INTEGER:09 WRONG_FLOAT:0x1.5 WRONG_INTEGER:12abc " +
          "WRONG_INTEGER:1f")
    // C17 knows neither user-defined suffixes nor `'` as a digit separator, so 1'0' splits into
    // the integer 1 and the character '0'.
    assertEquals("WRONG_INTEGER:1_km INTEGER:1 CHARACTER:'0'", lex("1_km 1'0'", C, C17))
  }

  @Test
  fun literalsAndEscapes() {
    assertEquals(
      """STRING:u8"a VALID_STRING_ESCAPE:\n STRING:" CHARACTER:L'x' STRING:U" """ +
        """VALID_STRING_ESCAPE:\U0001F600 STRING:" STRING:" """ +
        """INVALID_CHARACTER_ESCAPE:\q INVALID_UNICODE_ESCAPE:\u12 STRING:z" CHARACTER:' """ +
        """VALID_STRING_ESCAPE:\x41 VALID_STRING_ESCAPE:\101 CHARACTER:' STRING:"open IDENTIFIER:x""",
      lex("""u8"a\n" L'x' U"\U0001F600" "\q\u12z" '\x41\101' "open""" + "\nx"))
    // Without highlighting, a literal stays whole, escapes included.
    assertEquals("""STRING:"a\n\q" CHARACTER:u8'a'""", lex(""""a\n\q" u8'a'""", highlighting = false))
    // C++14 has no u8 character prefix, so u8 lexes as an identifier.
    assertEquals("IDENTIFIER:u8 CHARACTER:'a'", lex("u8'a'", std = CPP14))
    // The d delimiter means the inner )" does not close the first raw string. LR is a valid
    // prefix, and the unterminated u8R one is WRONG_RAW_STRING.
    check("""RAW_STRING:R"d(a\n)")d" RAW_STRING:LR"(x)" WRONG_RAW_STRING:u8R"(open""")
    // C has no raw strings, so R is an identifier followed by an ordinary string.
    assertEquals("""IDENTIFIER:R STRING:"(x)"""", lex("""R"(x)"""", C))
  }

  @Test
  fun directives() {
    assertEquals(
      "INCLUDE_DIRECTIVE:#include HEADER_PATH:<a/b.h> EOL_COMMENT:// c INCLUDE_NEXT_DIRECTIVE:#  include_next " +
        "HEADER_PATH:\"x.h\" IMPORT_DIRECTIVE:#import INCLUDE_DIRECTIVE_CONTENT:M(x) PRAGMA_DIRECTIVE:#pragma " +
        "PRAGMA_DIRECTIVE_CONTENT:once ERROR_DIRECTIVE:#error DIRECTIVE_CONTENT:a b DEFINE_DIRECTIVE:#define " +
        "IDENTIFIER:F LPAR:( IDENTIFIER:a RPAR:) EOL_ESCAPE:\\\n HASH:# IDENTIFIER:a HASHHASH:## IDENTIFIER:x " +
        "UNKNOWN_DIRECTIVE:#foo EMPTY_DIRECTIVE:# IF_DIRECTIVE:#if IDENTIFIER:A",
      lex("#include <a/b.h> // c\n#  include_next \"x.h\"\n#import M(x)\n#pragma once\n#error a b\n#define F(a) \\\n #a ## x\n" +
            "#foo\n#\n  #if A\n"))
  }

  @Test
  fun operatorsCommentsAndBadCharacters() {
    // Longest match wins, so `->>>=` lexes as DEREF then GTGTEQ rather than three shifts.
    assertEquals("LTLTEQ:<<= DEREF_MUL:->* ELLIPSIS:... COLON2X::: SPACESHIP:<=> DOT_MUL:.* DEREF:-> GTGTEQ:>>=",
                 lex("<<=->*...::<=>.*->>>="))
    // C lacks ::, .*, ->* and <=>, so each splits into shorter operators; <=> becomes <= and >.
    assertEquals("COLON:: COLON:: DOT:. MUL:* DEREF:-> MUL:* LTEQ:<= GT:>", lex("::.*->*<=>", C))
    // Stray @ and backslash are bad characters. A block comment may span lines, and an
    // unterminated one runs to the end.
    assertEquals("BAD_CHARACTER:@ BAD_CHARACTER:\\ BLOCK_COMMENT:/* a\n */ BLOCK_COMMENT:/* open", lex("@\\ /* a\n */ /* open"))
    // The fixed seed makes the fuzz inputs the same on every run.
    val random = Random(5)
    val chars = "#\"'\\/*\n R8uLx.e+0<>:_("
    // Three hundred random 30-character strings of tricky characters alternate between C and C++
    // and are lexed only over offsets 2 to 27. The assertions in tokens() check that every token
    // is contiguous, and the rendered result is ignored.
    repeat(300) { lex(String(CharArray(30) { chars.random(random) }), if (it % 2 == 0) C else CPP, from = 2, to = 27) }
  }
}
