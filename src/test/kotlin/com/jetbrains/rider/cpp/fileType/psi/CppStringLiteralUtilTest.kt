/*
 * Tests parseStringLiteral and concatStrings. A literal yields its prefix and its contents exactly
 * as written between the delimiters, with escapes left unresolved. Malformed input, or parts that
 * cannot be joined, give the shared BAD_LITERAL.
 */
package com.jetbrains.rider.cpp.fileType.psi

import com.intellij.cidr.cpp.util.CidrStringLiteralUtil.CidrStringPrefix
import com.jetbrains.rider.cpp.fileType.psi.utils.CppStringLiteral
import com.jetbrains.rider.cpp.fileType.psi.utils.CppStringLiteralUtil.concatStrings
import com.jetbrains.rider.cpp.fileType.psi.utils.CppStringLiteralUtil.parseStringLiteral
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class CppStringLiteralUtilTest {
  private fun check(expected: Pair<CidrStringPrefix, String>, literal: CppStringLiteral) {
    // Prefixes are compared by identity.
    assertSame(expected.first, literal.prefix, expected.second)
    assertEquals(expected.second, literal.contents)
  }

  @Test
  fun `parses and concatenates literals as written`() {
    check(CidrStringPrefix.NONE to "a\\\"b", parseStringLiteral("\"a\\\"b\""))
    check(CidrStringPrefix.L to "ab\\n", concatStrings(parseStringLiteral("\"a\""), parseStringLiteral("L\"b\\n\"")))
  }

  @Test
  fun `prefixes and raw literals`() {
    // Raw literals drop the delimiter and the parentheses: R"x(a)b)x" gives a)b, since only )x"
    // ends it.
    mapOf(
      "\"\"" to (CidrStringPrefix.NONE to ""), "L\"x\"" to (CidrStringPrefix.L to "x"), "u8\"x\"" to (CidrStringPrefix.U8 to "x"),
      "u\"x\"" to (CidrStringPrefix.U16 to "x"), "U\"\\\\\"" to (CidrStringPrefix.U32 to "\\\\"),
      "R\"x(a)b)x\"" to (CidrStringPrefix.RAW to "a)b"), "LR\"()\"" to (CidrStringPrefix.L_RAW to ""),
      "u8R\"(\"\\)\"" to (CidrStringPrefix.U8_RAW to "\"\\"), "uR\"-(\n)-\"" to (CidrStringPrefix.U16_RAW to "\n"),
      "UR\"(a)\"" to (CidrStringPrefix.U32_RAW to "a"),
    ).forEach { (text, expected) -> check(expected, parseStringLiteral(text)) }
  }

  @Test
  fun `malformed literals are bad`() {
    // Rejected inputs: null, empty, unterminated, a quote inside, text before or after, the
    // combined Lu prefix, and mismatched or spaced raw delimiters.
    listOf(null, "", "abc", "\"abc", "\"a\"b\"", "\"a\\\"", "\"a\"b", "x\"a\"", "Lu\"a\"", "R\"x(a)y\"", "R\"(a)\" ", "R\"a b(x)a b\"")
      .forEach { assertSame(CppStringLiteral.BAD_LITERAL, parseStringLiteral(it), it) }
  }

  @Test
  fun `concatenation keeps one encoding and escapes raw parts`() {
    // Raw content a"\ comes out as a\"\\ when joined, and the result takes the u prefix.
    check(CidrStringPrefix.U16 to "a\\\"\\\\b", concatStrings(parseStringLiteral("R\"(a\"\\)\""), parseStringLiteral("u\"b\"")))
    // Even a single raw literal is rewritten: its line break becomes \n and u8R becomes U8.
    check(CidrStringPrefix.U8 to "x\\n", concatStrings(parseStringLiteral("u8R\"(x\n)\"")))
    // An L part with a U part, an unterminated part, or no parts at all give BAD_LITERAL.
    listOf(arrayOf("L\"a\"", "U\"b\""), arrayOf("\"a\"", "\"b"), arrayOf())
      .forEach { texts -> assertSame(CppStringLiteral.BAD_LITERAL, concatStrings(*texts.map(::parseStringLiteral).toTypedArray())) }
  }
}
