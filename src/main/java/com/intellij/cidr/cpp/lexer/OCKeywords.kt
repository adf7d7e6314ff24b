/*
 * Tables that drive OCHighlightingLexer: keywords with the first C and C++ standard that has each,
 * preprocessor directive names, and operator spellings. Each entry maps to a function that fetches
 * the token type from a CidrTokenTypeProvider getter. The getters are looked up by reflection
 * while the tables are built, so a name without a matching getter throws on first use of the
 * tables, not when the token is met.
 */
package com.intellij.cidr.cpp.lexer

import com.intellij.psi.tree.IElementType
import com.jetbrains.cidr.lang.OCLanguageStandard
import com.jetbrains.cidr.lang.OCLanguageStandard.*

private fun member(name: String): (CidrTokenTypeProvider) -> IElementType =
  CidrTokenTypeProvider::class.java.getMethod("get$name").let { getter -> { getter.invoke(it) as IElementType } }

/** A keyword's provider member and the first C / C++ standard that has it (null: not in that language). */
internal class OCKeyword(val type: (CidrTokenTypeProvider) -> IElementType, val c: OCLanguageStandard?, val cpp: OCLanguageStandard?,
                         val msvc: Boolean)

/** Entries are `spelling` or `spelling=name`; the member is the name (default: the spelling) upper-cased, plus the suffix. */
internal val KEYWORDS = HashMap<String, OCKeyword>().apply {
  /**
   * "spelling=name" keys the spelling to getter get + NAME upper-cased + suffix:
   * "__inline__=inline" gives getINLINE_KEYWORD, and a bare word uses itself. A later put with the
   * same spelling replaces the earlier one.
   */
  fun add(c: OCLanguageStandard?, cpp: OCLanguageStandard?, words: String, suffix: String = "_KEYWORD", msvc: Boolean = false) {
    for (entry in words.split(' ')) {
      put(entry.substringBefore('='), OCKeyword(member(entry.substringAfter('=').uppercase() + suffix), c, cpp, msvc))
    }
  }
  add(C89, CPP98, "auto break case char const continue default do double else enum extern float for goto if int long register return " +
                  "short signed sizeof static struct switch typedef union unsigned void volatile while __attribute__=__attribute " +
                  "__attribute __asm__=__asm __asm __typeof__=typeof __typeof=typeof __inline__=inline __inline=inline " +
                  "__restrict__=restrict __restrict=restrict __volatile__=volatile __const__=const __signed__=signed " +
                  "__alignof__=alignof __alignof=alignof __auto_type __int128=int128_t __int128_t=int128_t __uint128_t=uint128_t " +
                  "__complex__=_complex __real__=__real_ __imag__=__imag_ __label__=__label_ __thread")
  add(C99, CPP98, "inline")
  add(C99, CPP11, "_Pragma=__pragma")
  /**
   * A null C++ standard leaves these as identifiers in C++.
   */
  add(C99, null, "restrict _Bool _Complex _Imaginary")
  add(C11, null, "_Alignas=alignas _Alignof=alignof _Atomic=atomic _Generic=generic _Noreturn=noreturn " +
                 "_Static_assert=static_assert_c _Thread_local=thread_local_c")
  add(C23, null, "typeof typeof_unqual=typeof")
  /**
   * In C++ these exist from C++98 and use the _CPP_KEYWORD getters.
   */
  add(C23, CPP98, "bool true false", "_CPP_KEYWORD")
  add(C23, CPP11, "alignas alignof constexpr nullptr=null", "_CPP_KEYWORD")
  add(C23, CPP11, "static_assert thread_local")
  /**
   * A null C standard makes these identifiers in C.
   */
  add(null, CPP98, "asm=__asm catch class export=export_module private protected public throw try __null " +
                   "__underlying_type=underlying_type")
  add(null, CPP98, "const_cast delete dynamic_cast explicit friend mutable namespace new operator reinterpret_cast static_cast " +
                   "template this typeid typename using virtual wchar_t", "_CPP_KEYWORD")
  add(null, CPP11, "noexcept")
  add(null, CPP11, "char16_t char32_t decltype", "_CPP_KEYWORD")
  add(null, CPP20, "char8_t concept requires co_await co_yield co_return consteval constinit", "_CPP_KEYWORD")
  /**
   * These count only with allowMsvcExtensions; the spellings mapped to "msvc" all share
   * getMSVC_KEYWORD.
   */
  add(C89, CPP98, "__int8 __int16 __int32 __int64 __wchar_t __ptr32 __ptr64 __sptr __uptr __unaligned __forceinline __declspec " +
                  "__stdcall __thiscall __fastcall __cdecl __pragma __try=try __finally=finally __except=msvc __leave=msvc " +
                  "__based=msvc __vectorcall=msvc __super=msvc __interface=msvc __if_exists=msvc __if_not_exists=msvc " +
                  "__assume=msvc __noop=msvc __w64=msvc", msvc = true)
  add(C89, CPP98, "__uuidof", "_CPP_KEYWORD", true)
}

/**
 * Each name maps to its upper-cased getter, such as "include_next" to getINCLUDE_NEXT_DIRECTIVE.
 */
internal val DIRECTIVES = ("if ifdef ifndef elif elifdef elifndef else endif include include_next import define undef line error " +
                          "warning pragma").split(' ').associateWith { member(it.uppercase() + "_DIRECTIVE") }

/**
 * The string alternates spelling and getter name, paired by chunked(2), so "<<= LTLTEQ" maps to
 * getLTLTEQ. The order is irrelevant because the lexer tries longer spellings first.
 */
internal val OPERATORS = ("<<= LTLTEQ >>= GTGTEQ ... ELLIPSIS -> DEREF ++ PLUSPLUS -- MINUSMINUS << LTLT >> GTGT <= LTEQ >= GTEQ == EQEQ " +
                          "!= EXCLEQ && ANDAND || OROR *= MULTEQ /= DIVEQ %= PERCEQ += PLUSEQ -= MINUSEQ &= ANDEQ ^= XOREQ |= OREQ " +
                          "## HASHHASH [ LBRACKET ] RBRACKET { LBRACE } RBRACE ( LPAR ) RPAR . DOT & AND * MUL + PLUS - MINUS ~ TILDE " +
                          "! EXCL / DIV % PERC < LT > GT ^ XOR | OR ? QUEST : COLON ; SEMICOLON = EQ , COMMA # HASH " +
                          ":: COLON2X .* DOT_MUL ->* DEREF_MUL <=> SPACESHIP").split(' ').chunked(2)
  .associate { (op, name) -> op to member(name) }

/**
 * In C the lexer skips these and falls back to shorter operators.
 */
internal val CPP_ONLY_OPERATORS = setOf("::", ".*", "->*", "<=>")
