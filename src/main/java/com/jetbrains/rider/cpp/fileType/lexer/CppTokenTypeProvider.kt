/*
 * Supplies the shared C/C++ lexing code with the element types that this C++ file type uses, and
 * builds highlighting lexers configured with them. Each override of CidrTokenTypeProvider answers
 * one token kind with a value from CppTokenTypes. Many kinds keep a matching type of their own,
 * while the rest are folded into the single CppTokenTypes.KEYWORD. The companion holds one shared
 * INSTANCE. Its factory methods pass that instance, a language kind and a language standard to
 * CidrLexerSettings, then wrap the built settings in an OCHighlightingLexer.
 */
package com.jetbrains.rider.cpp.fileType.lexer

import com.intellij.cidr.cpp.lexer.CidrLexerSettings
import com.intellij.cidr.cpp.lexer.CidrTokenTypeProvider
import com.intellij.cidr.cpp.lexer.OCHighlightingLexer
import com.intellij.psi.tree.IElementType
import com.intellij.psi.tree.TokenSet
import com.jetbrains.cidr.lang.CLanguageKind
import com.jetbrains.cidr.lang.OCLanguageKind
import com.jetbrains.cidr.lang.OCLanguageStandard
import kotlin.jvm.JvmField

/**
 * Each property reads one CppTokenTypes constant once, at construction, and is never reassigned,
 * so a provider's answers are fixed for its whole life.
 */
class CppTokenTypeProvider : CidrTokenTypeProvider {
  /**
   * MSVC-specific keywords get no type of their own: they share the generic KEYWORD with most
   * keywords below, so code downstream cannot tell them apart from other keywords by element type
   * alone.
   */
  override val MSVC_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val IDENTIFIER: IElementType = CppTokenTypes.IDENTIFIER

  /**
   * The user-defined-literal suffix and the integer and float type suffixes all get the generic
   * keyword type, so wherever the lexer reports a suffix as its own token, that token carries
   * KEYWORD.
   */
  override val UDL_SUFFIX: IElementType = CppTokenTypes.KEYWORD

  override val INTEGER_TYPE_SUFFIX: IElementType = CppTokenTypes.KEYWORD

  override val FLOAT_TYPE_SUFFIX: IElementType = CppTokenTypes.KEYWORD

  /**
   * Hexadecimal float literals are reported with the generic keyword type rather than
   * FLOAT_LITERAL, so a check for FLOAT_LITERAL alone does not match them.
   */
  override val HEX_FLOAT_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val EOL_ESCAPE: IElementType = CppTokenTypes.EOL_ESCAPE

  override val INTEGER_LITERAL: IElementType = CppTokenTypes.INTEGER_LITERAL

  /**
   * Malformed literals keep WRONG_ types separate from the well-formed ones, so a consumer can
   * treat them differently; the float and raw-string pairs below follow the same split.
   */
  override val WRONG_INTEGER_LITERAL: IElementType = CppTokenTypes.WRONG_INTEGER_LITERAL

  override val FLOAT_LITERAL: IElementType = CppTokenTypes.FLOAT_LITERAL

  override val WRONG_FLOAT_LITERAL: IElementType = CppTokenTypes.WRONG_FLOAT_LITERAL

  override val CHARACTER_LITERAL: IElementType = CppTokenTypes.CHARACTER_LITERAL

  override val STRING_LITERAL: IElementType = CppTokenTypes.STRING_LITERAL

  /**
   * __null, version literals and the at sign all fold into the generic keyword type.
   */
  override val __NULL_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val VERSION_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val AT: IElementType = CppTokenTypes.KEYWORD

  override val RAW_STRING_LITERAL: IElementType = CppTokenTypes.RAW_STRING_LITERAL

  override val WRONG_RAW_STRING_LITERAL: IElementType = CppTokenTypes.WRONG_RAW_STRING_LITERAL

  override val BLOCK_COMMENT: IElementType = CppTokenTypes.BLOCK_COMMENT

  override val EOL_COMMENT: IElementType = CppTokenTypes.EOL_COMMENT

  override val __AUTO_TYPE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  /**
   * From here on, a keyword with a dedicated constant in CppTokenTypes maps to it one to one,
   * while the rest share KEYWORD; giving an entry its own type needs a matching constant added to
   * CppTokenTypes first, or this class will not compile.
   */
  override val AUTO_KEYWORD: IElementType = CppTokenTypes.AUTO_KEYWORD

  override val BREAK_KEYWORD: IElementType = CppTokenTypes.BREAK_KEYWORD

  override val CASE_KEYWORD: IElementType = CppTokenTypes.CASE_KEYWORD

  override val CHAR_KEYWORD: IElementType = CppTokenTypes.CHAR_KEYWORD

  override val CONST_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val CONTINUE_KEYWORD: IElementType = CppTokenTypes.CONTINUE_KEYWORD

  override val DEFAULT_KEYWORD: IElementType = CppTokenTypes.DEFAULT_KEYWORD

  override val DO_KEYWORD: IElementType = CppTokenTypes.DO_KEYWORD

  override val DOUBLE_KEYWORD: IElementType = CppTokenTypes.DOUBLE_KEYWORD

  override val ELSE_KEYWORD: IElementType = CppTokenTypes.ELSE_KEYWORD

  override val CLASS_KEYWORD: IElementType = CppTokenTypes.CLASS_KEYWORD

  /**
   * This run of keywords, down to GENERIC_KEYWORD, all share the generic keyword type, so none of
   * them can be told apart by element type.
   */
  override val SELECTOR_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val AVAILABLE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val ENCODE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val SYNCHRONIZED_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val AUTO_RELEASE_POOL_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val PROPERTY_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val SYNTHESIZE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val DYNAMIC_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val COMPATIBILITY_ALIAS_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val IMPORT_MODULE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val EXPORT_MODULE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val GENERIC_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  /**
   * The names on the two sides differ in their underscores here: two leading underscores on the
   * CppTokenTypes side for the 128-bit pair, one for the sized integers and wchar_t below. The
   * pairing is fixed by these assignments, not by matching names, so renaming either side must
   * keep each pair together.
   */
  override val INT128_T_KEYWORD: IElementType = CppTokenTypes.__INT128_T_KEYWORD

  override val UINT128_T_KEYWORD: IElementType = CppTokenTypes.__UINT128_T_KEYWORD

  override val __INT8_KEYWORD: IElementType = CppTokenTypes._INT8_KEYWORD

  override val __INT16_KEYWORD: IElementType = CppTokenTypes._INT16_KEYWORD

  override val __INT32_KEYWORD: IElementType = CppTokenTypes._INT32_KEYWORD

  override val __INT64_KEYWORD: IElementType = CppTokenTypes._INT64_KEYWORD

  override val __WCHAR_T_KEYWORD: IElementType = CppTokenTypes._WCHAR_T_KEYWORD

  override val __PTR32_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __PTR64_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __SPTR_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __UPTR_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __UNALIGNED_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __FORCEINLINE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __UUIDOF_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __LABEL__KEYWORD: IElementType = CppTokenTypes.KEYWORD

  /**
   * BOOL_CPP_KEYWORD and the charN_t properties map to CppTokenTypes names without the CPP part;
   * WCHAR_T_CPP_KEYWORD further down does the same.
   */
  override val BOOL_CPP_KEYWORD: IElementType = CppTokenTypes.BOOL_KEYWORD

  override val CHAR8_T_CPP_KEYWORD: IElementType = CppTokenTypes.CHAR8_T_KEYWORD

  override val CHAR16_T_CPP_KEYWORD: IElementType = CppTokenTypes.CHAR16_T_KEYWORD

  override val CHAR32_T_CPP_KEYWORD: IElementType = CppTokenTypes.CHAR32_T_KEYWORD

  override val CONST_CAST_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val DELETE_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val DYNAMIC_CAST_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val EXPLICIT_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val FALSE_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val FRIEND_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val MUTABLE_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val STRUCT_KEYWORD: IElementType = CppTokenTypes.STRUCT_KEYWORD

  override val SWITCH_KEYWORD: IElementType = CppTokenTypes.SWITCH_KEYWORD

  override val TYPEDEF_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val UNION_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val UNSIGNED_KEYWORD: IElementType = CppTokenTypes.UNSIGNED_KEYWORD

  override val VOID_KEYWORD: IElementType = CppTokenTypes.VOID_KEYWORD

  override val VOLATILE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val WHILE_KEYWORD: IElementType = CppTokenTypes.WHILE_KEYWORD

  /**
   * The underscore-prefixed C keywords map to the C11_ types in CppTokenTypes rather than to
   * KEYWORD, while __real__ and __imag__ just after them do not.
   */
  override val _BOOL_KEYWORD: IElementType = CppTokenTypes.C11_BOOL_KEYWORD

  override val _COMPLEX_KEYWORD: IElementType = CppTokenTypes.C11_COMPLEX_KEYWORD

  override val _IMAGINARY_KEYWORD: IElementType = CppTokenTypes.C11_IMAGINARY_KEYWORD

  override val __REAL__KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __IMAG__KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __ATTRIBUTE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __DECLSPEC_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __STDCALL_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __THISCALL_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __FASTCALL_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __CDECL_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __ASM_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val _NULLABLE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val _NONNULL_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val _NULL_UNSPECIFIED_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val _NULLABLE_RESULT_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val COVARIANT_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val CONTRAVARIANT_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val KINDOF_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val STATIC_ASSERT_C_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __BUILTIN_AVAILABLE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val INTERFACE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val IMPLEMENTATION_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val PROTOCOL_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val END_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val PRIVATE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val PACKAGE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val OPTIONAL_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val REQUIRED_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val PROTECTED_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val PUBLIC_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  /**
   * The exception keywords each keep a dedicated type, FINALLY_KEYWORD included, whereas
   * NOEXCEPT_KEYWORD just below falls back to KEYWORD.
   */
  override val TRY_KEYWORD: IElementType = CppTokenTypes.TRY_KEYWORD

  override val THROW_KEYWORD: IElementType = CppTokenTypes.THROW_KEYWORD

  override val CATCH_KEYWORD: IElementType = CppTokenTypes.CATCH_KEYWORD

  override val FINALLY_KEYWORD: IElementType = CppTokenTypes.FINALLY_KEYWORD

  override val NOEXCEPT_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val ENUM_KEYWORD: IElementType = CppTokenTypes.ENUM_KEYWORD

  override val EXTERN_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val FLOAT_KEYWORD: IElementType = CppTokenTypes.FLOAT_KEYWORD

  override val FOR_KEYWORD: IElementType = CppTokenTypes.FOR_KEYWORD

  override val GOTO_KEYWORD: IElementType = CppTokenTypes.GOTO_KEYWORD

  override val IF_KEYWORD: IElementType = CppTokenTypes.IF_KEYWORD

  override val INLINE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val NORETURN_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val INT_KEYWORD: IElementType = CppTokenTypes.INT_KEYWORD

  override val LONG_KEYWORD: IElementType = CppTokenTypes.LONG_KEYWORD

  override val REGISTER_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val THREAD_LOCAL_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val THREAD_LOCAL_C_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val __THREAD_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val RESTRICT_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val ATOMIC_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val STRONG_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val WEAK_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val UNSAFE_UNRETAINED_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val AUTORELEASING_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val BRIDGE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val BRIDGE_RETAINED_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val BRIDGE_TRANSFER_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val BLOCK_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val RETURN_KEYWORD: IElementType = CppTokenTypes.RETURN_KEYWORD

  override val SHORT_KEYWORD: IElementType = CppTokenTypes.SHORT_KEYWORD

  override val SIGNED_KEYWORD: IElementType = CppTokenTypes.SIGNED_KEYWORD

  override val SIZEOF_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val ALIGNOF_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val ALIGNAS_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val TYPEOF_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val STATIC_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  /**
   * Among the C++-only keywords in this stretch, only namespace and this keep dedicated types;
   * new, operator, the casts, template and the others share KEYWORD.
   */
  override val NAMESPACE_CPP_KEYWORD: IElementType = CppTokenTypes.NAMESPACE_CPP_KEYWORD

  override val NEW_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val NULL_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val OPERATOR_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val REINTERPRET_CAST_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val STATIC_CAST_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val TEMPLATE_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val THIS_CPP_KEYWORD: IElementType = CppTokenTypes.THIS_CPP_KEYWORD

  override val TRUE_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val TYPEID_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val TYPENAME_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val USING_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val VIRTUAL_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val WCHAR_T_CPP_KEYWORD: IElementType = CppTokenTypes.WCHAR_T_KEYWORD

  override val DECLTYPE_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val CONSTEXPR_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val ALIGNOF_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val ALIGNAS_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val STATIC_ASSERT_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val UNDERLYING_TYPE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val CONCEPT_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val REQUIRES_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  /**
   * The three coroutine keywords keep dedicated types, while CONSTEVAL and CONSTINIT after them
   * share KEYWORD.
   */
  override val CO_AWAIT_CPP_KEYWORD: IElementType = CppTokenTypes.CO_AWAIT_KEYWORD

  override val CO_RETURN_CPP_KEYWORD: IElementType = CppTokenTypes.CO_RETURN_KEYWORD

  override val CO_YIELD_CPP_KEYWORD: IElementType = CppTokenTypes.CO_YIELD_KEYWORD

  override val CONSTEVAL_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val CONSTINIT_CPP_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  /**
   * Every directive kind from here through HEADER_PATH_LITERAL has its own matching type, with one
   * exception: __PRAGMA_KEYWORD is mapped to KEYWORD, while CPP_PRAGMA_KEYWORD keeps its own type.
   */
  override val IF_DIRECTIVE: IElementType = CppTokenTypes.IF_DIRECTIVE

  override val IFDEF_DIRECTIVE: IElementType = CppTokenTypes.IFDEF_DIRECTIVE

  override val IFNDEF_DIRECTIVE: IElementType = CppTokenTypes.IFNDEF_DIRECTIVE

  override val ELIF_DIRECTIVE: IElementType = CppTokenTypes.ELIF_DIRECTIVE

  override val ELIFDEF_DIRECTIVE: IElementType = CppTokenTypes.ELIFDEF_DIRECTIVE

  override val ELIFNDEF_DIRECTIVE: IElementType = CppTokenTypes.ELIFNDEF_DIRECTIVE

  override val ELSE_DIRECTIVE: IElementType = CppTokenTypes.ELSE_DIRECTIVE

  override val ENDIF_DIRECTIVE: IElementType = CppTokenTypes.ENDIF_DIRECTIVE

  override val INCLUDE_DIRECTIVE: IElementType = CppTokenTypes.INCLUDE_DIRECTIVE

  override val INCLUDE_NEXT_DIRECTIVE: IElementType = CppTokenTypes.INCLUDE_NEXT_DIRECTIVE

  override val IMPORT_DIRECTIVE: IElementType = CppTokenTypes.IMPORT_DIRECTIVE

  override val DEFINE_DIRECTIVE: IElementType = CppTokenTypes.DEFINE_DIRECTIVE

  override val UNDEF_DIRECTIVE: IElementType = CppTokenTypes.UNDEF_DIRECTIVE

  override val LINE_DIRECTIVE: IElementType = CppTokenTypes.LINE_DIRECTIVE

  override val ERROR_DIRECTIVE: IElementType = CppTokenTypes.ERROR_DIRECTIVE

  override val WARNING_DIRECTIVE: IElementType = CppTokenTypes.WARNING_DIRECTIVE

  override val PRAGMA_DIRECTIVE: IElementType = CppTokenTypes.PRAGMA_DIRECTIVE

  override val CPP_PRAGMA_KEYWORD: IElementType = CppTokenTypes.CPP_PRAGMA_KEYWORD

  override val __PRAGMA_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val UNKNOWN_DIRECTIVE: IElementType = CppTokenTypes.UNKNOWN_DIRECTIVE

  override val EMPTY_DIRECTIVE: IElementType = CppTokenTypes.EMPTY_DIRECTIVE

  override val DIRECTIVE_CONTENT: IElementType = CppTokenTypes.DIRECTIVE_CONTENT

  override val HEADER_PATH_LITERAL: IElementType = CppTokenTypes.HEADER_PATH_LITERAL

  override val PRAGMA_ONCE_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_MARK_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_REGION_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_ENDREGION_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_CLANG_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_IDE_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_DIAGNOSTIC_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_PUSH_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_POP_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_PUSH_MACRO_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_POP_MACRO_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_PACK_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_IGNORED_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_WARNING_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_ERROR_LITERAL: IElementType = CppTokenTypes.KEYWORD

  override val PRAGMA_FATAL_LITERAL: IElementType = CppTokenTypes.KEYWORD

  /**
   * Brackets, operators and punctuation map one to one onto same-named types in CppTokenTypes,
   * through HASHHASH; SPACESHIP is the only entry in that run that uses KEYWORD instead.
   */
  override val LBRACKET: IElementType = CppTokenTypes.LBRACKET

  override val RBRACKET: IElementType = CppTokenTypes.RBRACKET

  override val LBRACE: IElementType = CppTokenTypes.LBRACE

  override val RBRACE: IElementType = CppTokenTypes.RBRACE

  override val LPAR: IElementType = CppTokenTypes.LPAR

  override val RPAR: IElementType = CppTokenTypes.RPAR

  override val DOT: IElementType = CppTokenTypes.DOT

  override val DOT_MUL: IElementType = CppTokenTypes.DOT_MUL

  override val DEREF: IElementType = CppTokenTypes.DEREF

  override val DEREF_MUL: IElementType = CppTokenTypes.DEREF_MUL

  override val PLUSPLUS: IElementType = CppTokenTypes.PLUSPLUS

  override val MINUSMINUS: IElementType = CppTokenTypes.MINUSMINUS

  override val AND: IElementType = CppTokenTypes.AND

  override val MUL: IElementType = CppTokenTypes.MUL

  override val PLUS: IElementType = CppTokenTypes.PLUS

  override val MINUS: IElementType = CppTokenTypes.MINUS

  override val TILDE: IElementType = CppTokenTypes.TILDE

  override val EXCL: IElementType = CppTokenTypes.EXCL

  override val DIV: IElementType = CppTokenTypes.DIV

  override val PERC: IElementType = CppTokenTypes.PERC

  override val LTLT: IElementType = CppTokenTypes.LTLT

  override val GTGT: IElementType = CppTokenTypes.GTGT

  override val LT: IElementType = CppTokenTypes.LT

  override val GT: IElementType = CppTokenTypes.GT

  override val LTEQ: IElementType = CppTokenTypes.LTEQ

  override val SPACESHIP: IElementType = CppTokenTypes.KEYWORD

  override val GTEQ: IElementType = CppTokenTypes.GTEQ

  override val EQEQ: IElementType = CppTokenTypes.EQEQ

  override val EXCLEQ: IElementType = CppTokenTypes.EXCLEQ

  override val XOR: IElementType = CppTokenTypes.XOR

  override val OR: IElementType = CppTokenTypes.OR

  override val ANDAND: IElementType = CppTokenTypes.ANDAND

  override val OROR: IElementType = CppTokenTypes.OROR

  override val QUEST: IElementType = CppTokenTypes.QUEST

  override val COLON: IElementType = CppTokenTypes.COLON

  override val COLON2X: IElementType = CppTokenTypes.COLON2X

  override val SEMICOLON: IElementType = CppTokenTypes.SEMICOLON

  override val ELLIPSIS: IElementType = CppTokenTypes.ELLIPSIS

  override val EQ: IElementType = CppTokenTypes.EQ

  override val MULTEQ: IElementType = CppTokenTypes.MULTEQ

  override val DIVEQ: IElementType = CppTokenTypes.DIVEQ

  override val PERCEQ: IElementType = CppTokenTypes.PERCEQ

  override val PLUSEQ: IElementType = CppTokenTypes.PLUSEQ

  override val MINUSEQ: IElementType = CppTokenTypes.MINUSEQ

  override val LTLTEQ: IElementType = CppTokenTypes.LTLTEQ

  override val GTGTEQ: IElementType = CppTokenTypes.GTGTEQ

  override val ANDEQ: IElementType = CppTokenTypes.ANDEQ

  override val XOREQ: IElementType = CppTokenTypes.XOREQ

  override val OREQ: IElementType = CppTokenTypes.OREQ

  override val COMMA: IElementType = CppTokenTypes.COMMA

  override val HASH: IElementType = CppTokenTypes.HASH

  override val HASHHASH: IElementType = CppTokenTypes.HASHHASH

  /**
   * The template argument list start and stop marks keep dedicated types, as does the CUDA kernel
   * launch start mark below.
   */
  override val TEMPLATE_START_MARK: IElementType = CppTokenTypes.TEMPLATE_START_MARK

  override val TEMPLATE_STOP_MARK: IElementType = CppTokenTypes.TEMPLATE_STOP_MARK

  override val CUDA_KERNEL_START: IElementType = CppTokenTypes.CUDA_KERNEL_START

  /**
   * All the CUDA specifier keywords share the generic keyword type.
   */
  override val CUDA_HOST_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val CUDA_GLOBAL_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val CUDA_DEVICE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val CUDA_NOINLINE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val CUDA_FORCEINLINE_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val CUDA_CONSTANT_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val CUDA_SHARED_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val CUDA_MANAGED_KEYWORD: IElementType = CppTokenTypes.KEYWORD

  override val INCLUDE_DIRECTIVE_CONTENT: IElementType = CppTokenTypes.INCLUDE_DIRECTIVE_CONTENT

  override val PRAGMA_DIRECTIVE_CONTENT: IElementType = CppTokenTypes.PRAGMA_DIRECTIVE_CONTENT

  /**
   * The whitespace and comment sets are the CppTokenTypes sets themselves, so changing the members
   * of those sets changes what this provider reports without any edit here.
   */
  override val WHITESPACES: TokenSet = CppTokenTypes.WHITESPACES

  override val COMMENTS: TokenSet = CppTokenTypes.COMMENTS

  companion object {
    /**
     * Exposed as a static field so Java callers can read CppTokenTypeProvider.INSTANCE directly.
     * It is created once, when the companion is initialized, and every lexer built by the
     * factories below is configured with this same instance.
     */
    @JvmField
    val INSTANCE = CppTokenTypeProvider()
    /**
     * Builds lexer settings bound to INSTANCE for the given language kind and standard, in
     * highlighting mode; the Rider MSVC extensions are added only when the flag is true.
     */
    private fun createLexerSettings(
      withRiderMSVCExtensions: Boolean,
      languageKind: OCLanguageKind,
      languageStd: OCLanguageStandard
    ): CidrLexerSettings {
      // The language standard and highlighting mode are set first. The builder is kept in a var
      // because the optional extension step replaces it with the builder that
      // allowRiderMsvcExtensions returns, which works whether that call returns the same builder
      // or a new one.
      var builder: CidrLexerSettings.Builder = CidrLexerSettings.forLanguage(INSTANCE, languageKind)
        .setLanguageStandard(languageStd)
        .forHighlighting()
      // When the flag is false, as in the second factory, this step is skipped and the settings
      // are built without the MSVC extensions.
      if (withRiderMSVCExtensions) {
        builder = builder.allowRiderMsvcExtensions()
      }
      return builder.build()
    }

    /**
     * Creates a lexer for the widest setup: Rider MSVC extensions on, CLanguageKind.maxLanguage()
     * as the kind and the latest C++ standard. It takes no input, so every lexer it returns is
     * configured alike.
     */
    fun createDefaultHighlightingLexer(): OCHighlightingLexer {
      val lexerSettings = createLexerSettings(true, CLanguageKind.maxLanguage(), OCLanguageStandard.latestCpp())
      return OCHighlightingLexer(lexerSettings)
    }

    /**
     * Creates a lexer for a language kind and standard chosen by the caller, with the Rider MSVC
     * extensions always off. For example, passing CLanguageKind.maxLanguage() and
     * OCLanguageStandard.latestCpp() gives the same settings as the default factory, except for
     * that flag.
     */
    fun createDefaultRadlerHighlightingLexer(
      languageKind: OCLanguageKind,
      languageStd: OCLanguageStandard
    ): OCHighlightingLexer {
      val lexerSettings = createLexerSettings(false, languageKind, languageStd)
      return OCHighlightingLexer(lexerSettings)
    }
  }
}
