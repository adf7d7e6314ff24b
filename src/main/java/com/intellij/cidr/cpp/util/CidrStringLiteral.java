/*
 * An immutable pair of an encoding prefix and the literal's contents between its quotes or raw
 * delimiters, kept as written, with escape sequences undecoded.
 */
package com.intellij.cidr.cpp.util;

import org.jetbrains.annotations.NotNull;

public class CidrStringLiteral {
  private final CidrStringLiteralUtil.CidrStringPrefix myPrefix;
  private final String myContents;

  public CidrStringLiteral(@NotNull CidrStringLiteralUtil.CidrStringPrefix prefix, @NotNull String contents) {
    myPrefix = prefix;
    myContents = contents;
  }

  @NotNull
  public CidrStringLiteralUtil.CidrStringPrefix getPrefix() {
    return myPrefix;
  }

  @NotNull
  public String getContents() {
    return myContents;
  }
}
