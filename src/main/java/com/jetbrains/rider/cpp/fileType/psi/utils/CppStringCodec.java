/*
 * Adapts the shared CIDR string-literal machinery to C++ by supplying the CppStringLiteral type, a
 * raw-string lexer built from the C++ token provider, a bad-literal constant and the token types
 * that count as string literals. The generic helpers receive the single STRING_CODEC instance and
 * call back into these methods.
 */
package com.jetbrains.rider.cpp.fileType.psi.utils;

import com.intellij.cidr.cpp.lexer.CidrRawStringLexerBase;
import com.intellij.cidr.cpp.lexer.OCHighlightingLexer;
import com.intellij.cidr.cpp.util.CidrStringCodec;
import com.intellij.cidr.cpp.util.CidrStringLiteralUtil;
import com.intellij.psi.tree.TokenSet;
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypeProvider;
import com.jetbrains.rider.cpp.fileType.lexer.CppTokenTypes;

import org.jetbrains.annotations.NotNull;

public class CppStringCodec implements CidrStringCodec<CppStringLiteral> {
  /**
   * Shared codec instance that CppStringLiteralUtil passes to the inherited generic helpers.
   */
  public static CppStringCodec STRING_CODEC = new CppStringCodec();

  @NotNull
  @Override
  public CppStringLiteral createStringLiteral(@NotNull CidrStringLiteralUtil.CidrStringPrefix prefix, @NotNull String string) {
    return new CppStringLiteral(prefix, string);
  }

  @NotNull
  @Override
  public CidrRawStringLexerBase createRawStringLexer() {
    return OCHighlightingLexer.createRawStringLexer(CppTokenTypeProvider.INSTANCE);
  }

  @NotNull
  @Override
  public CppStringLiteral getBadLiteral() {
    // Hands back the same shared constant on every call rather than building a new literal.
    return CppStringLiteral.BAD_LITERAL;
  }

  @NotNull
  @Override
  public TokenSet getAllLiterals() {
    return CppTokenTypes.STRING_LITERALS;
  }
}
