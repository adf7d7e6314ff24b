/*
 * Gives C++-typed versions of the inherited CIDR concatenate and parse helpers, each forwarding
 * with the shared C++ codec so results come back as CppStringLiteral.
 */
package com.jetbrains.rider.cpp.fileType.psi.utils;

import com.intellij.cidr.cpp.util.CidrStringLiteralUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CppStringLiteralUtil extends CidrStringLiteralUtil {
  @NotNull
  public static CppStringLiteral concatStrings(final CppStringLiteral @NotNull ... stringLiterals) {
    return concatStrings(CppStringCodec.STRING_CODEC, stringLiterals);
  }

  @NotNull
  public static CppStringLiteral parseStringLiteral(@Nullable String literalText) {
    // A null literalText is accepted here and passed through unchanged to the inherited overload.
    return parseStringLiteral(CppStringCodec.STRING_CODEC, literalText);
  }
}
