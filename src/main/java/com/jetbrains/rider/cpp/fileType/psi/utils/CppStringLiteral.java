/*
 * A C or C++ string literal value, made of a prefix and contents held by the CidrStringLiteral
 * base; BAD_LITERAL is one shared instance with the NONE prefix.
 */
package com.jetbrains.rider.cpp.fileType.psi.utils;

import com.intellij.cidr.cpp.util.CidrStringLiteral;
import com.intellij.cidr.cpp.util.CidrStringLiteralUtil;

import org.jetbrains.annotations.NotNull;

public class CppStringLiteral extends CidrStringLiteral {
  public static final CppStringLiteral BAD_LITERAL = new CppStringLiteral(CidrStringLiteralUtil.CidrStringPrefix.NONE, "");

  public CppStringLiteral(@NotNull CidrStringLiteralUtil.CidrStringPrefix prefix, @NotNull String contents) {
    super(prefix, contents);
  }
}
