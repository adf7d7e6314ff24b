/*
 * Supplies what CidrStringLiteralUtil needs for one literal flavor: a result factory, a raw string
 * lexer, the accepted token types, and the bad literal that concatStrings compares by identity.
 */
package com.intellij.cidr.cpp.util;

import com.intellij.cidr.cpp.lexer.CidrRawStringLexerBase;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;

public interface CidrStringCodec<T extends CidrStringLiteral> {
  @NotNull
  T createStringLiteral(@NotNull CidrStringLiteralUtil.CidrStringPrefix prefix, @NotNull String string);

  @NotNull
  CidrRawStringLexerBase createRawStringLexer();

  @NotNull
  T getBadLiteral();

  @NotNull
  TokenSet getAllLiterals();
}
