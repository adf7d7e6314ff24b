/*
 * Parses a C/C++ string literal's text into prefix and contents, and joins parsed literals into
 * one the way adjacent literals concatenate. Both go through a caller's CidrStringCodec, which
 * builds the results and supplies the bad literal returned for any malformed input.
 * CidrStringPrefix is a closed set of ten instances compared by identity, and findPrefix looks
 * them up by spelling in PREFIXES.
 */
package com.intellij.cidr.cpp.util;

import com.intellij.cidr.cpp.lexer.CidrRawStringLexerBase;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CidrStringLiteralUtil {
  private static final CidrStringPrefix[] PREFIXES = {
    CidrStringPrefix.NONE, CidrStringPrefix.L, CidrStringPrefix.U8, CidrStringPrefix.U16, CidrStringPrefix.U32,
    CidrStringPrefix.RAW, CidrStringPrefix.L_RAW, CidrStringPrefix.U8_RAW, CidrStringPrefix.U16_RAW, CidrStringPrefix.U32_RAW
  };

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
    // The prefix is the text before the first quote and must spell one of the ten prefixes
    // exactly; null text, a missing quote or any other prefix gives the bad literal.
    int quote = literalText == null ? -1 : literalText.indexOf('"');
    CidrStringPrefix prefix = quote < 0 ? null : findPrefix(literalText.substring(0, quote));
    if (prefix == null) return codec.getBadLiteral();
    int end = literalText.length() - 1;
    if (prefix.isRaw()) {
      CidrRawStringLexerBase lexer = codec.createRawStringLexer();
      lexer.start(literalText, 0, literalText.length(), 0);
      // A raw literal must lex as one accepted token ending exactly at the text end, so trailing
      // text after the closing delimiter is rejected.
      if (!codec.getAllLiterals().contains(lexer.getTokenType()) || lexer.getTokenEnd() != literalText.length()) return codec.getBadLiteral();
      int open = literalText.indexOf('(', quote);
      // open - quote is the delimiter length plus one, so the subtraction lands on ')'. For
      // R"ab(xy)ab": quote 1, open 4, end 10, and the contents are [5, 7), "xy".
      return codec.createStringLiteral(prefix, literalText.substring(open + 1, end - (open - quote)));
    }
    int i = quote + 1;
    // Steps over each backslash with its next character and stops at the first unescaped quote,
    // which must be the last character. "a\"b" passes, "a"b" stops early, and "\" runs past the
    // end; both of the latter are bad.
    while (i < end && literalText.charAt(i) != '"') {
      i += literalText.charAt(i) == '\\' ? 2 : 1;
    }
    if (i != end || literalText.charAt(end) != '"') return codec.getBadLiteral();
    return codec.createStringLiteral(prefix, literalText.substring(quote + 1, end));
  }

  @SafeVarargs
  @NotNull
  public static <T extends CidrStringLiteral> T concatStrings(@NotNull CidrStringCodec<T> codec, T @NotNull ... literals) {
    // An empty list gives the bad literal.
    if (literals.length == 0) return codec.getBadLiteral();
    CidrStringPrefix encoding = CidrStringPrefix.NONE;
    StringBuilder contents = new StringBuilder();
    for (T literal : literals) {
      if (literal == codec.getBadLiteral()) return codec.getBadLiteral();
      CidrStringPrefix prefix = literal.getPrefix();
      boolean raw = prefix.isRaw();
      // A raw prefix drops its trailing R to get the encoding: u8R becomes U8, and R becomes NONE.
      if (raw) prefix = findPrefix(prefix.getPrefix().substring(0, prefix.getPrefix().length() - 1));
      // NONE combines with any encoding, but two different encodings fail: "a" with u8"b" gives
      // U8, while L"a" with u"b" is bad.
      if (prefix != CidrStringPrefix.NONE) {
        if (encoding != CidrStringPrefix.NONE && encoding != prefix) return codec.getBadLiteral();
        encoding = prefix;
      }
      // Raw contents are escaped so the joined contents use the same escaped form as ordinary
      // literals; the result's prefix is never raw.
      contents.append(raw ? StringUtil.escapeStringCharacters(literal.getContents()) : literal.getContents());
    }
    return codec.createStringLiteral(encoding, contents.toString());
  }

  @Nullable
  private static CidrStringPrefix findPrefix(@NotNull String text) {
    for (CidrStringPrefix prefix : PREFIXES) {
      if (prefix.getPrefix().equals(text)) return prefix;
    }
    return null;
  }
}
