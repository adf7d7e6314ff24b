package com.jetbrains.rider.cpp.fileType.psi.utils;

import com.intellij.cidr.cpp.util.CidrStringLiteralUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CppStringLiteralUtil extends CidrStringLiteralUtil {
  @NotNull
  public static CppStringLiteral concatStrings(final CppStringLiteral @NotNull ... stringLiterals) {
    CppStringLiteral literal = concatStrings(CppStringCodec.STRING_CODEC, stringLiterals);
    return literal;
  }

  @NotNull
  public static CppStringLiteral parseStringLiteral(@Nullable String literalText) {
    CppStringLiteral literal = parseStringLiteral(CppStringCodec.STRING_CODEC, literalText);
    return literal;
  }
}
