package com.intellij.cidr.cpp.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CidrStringLiteralUtil {
  public static final class CidrStringPrefix {
    public static final CidrStringPrefix NONE = new CidrStringPrefix("", false);
    public static final CidrStringPrefix L = new CidrStringPrefix("L", false);
    public static final CidrStringPrefix U8 = new CidrStringPrefix("u8", false);
    public static final CidrStringPrefix U16 = new CidrStringPrefix("u", false);
    public static final CidrStringPrefix U32 = new CidrStringPrefix("U", false);
    public static final CidrStringPrefix RAW = new CidrStringPrefix("R", true);
    public static final CidrStringPrefix L_RAW = new CidrStringPrefix("LR", true);
    public static final CidrStringPrefix U8_RAW = new CidrStringPrefix("u8R", true);
    public static final CidrStringPrefix U16_RAW = new CidrStringPrefix("uR", true);
    public static final CidrStringPrefix U32_RAW = new CidrStringPrefix("UR", true);

    private final String myPrefix;
    private final boolean myRaw;

    private CidrStringPrefix(String prefix, boolean raw) {
      myPrefix = prefix;
      myRaw = raw;
    }

    @NotNull
    public String getPrefix() {
      return myPrefix;
    }

    public boolean isRaw() {
      return myRaw;
    }
  }

  @NotNull
  public static <T extends CidrStringLiteral> T parseStringLiteral(@NotNull CidrStringCodec<T> codec, @Nullable String literalText) {
    throw new UnsupportedOperationException("TODO");
  }

  @SafeVarargs
  @NotNull
  public static <T extends CidrStringLiteral> T concatStrings(@NotNull CidrStringCodec<T> codec, T @NotNull ... literals) {
    throw new UnsupportedOperationException("TODO");
  }
}
