/*
 * Immutable lexer options, obtained through the builder from forLanguage. The token types and
 * language kind are fixed when the builder is created; the standard, highlighting mode and MSVC
 * extensions are optional. When no standard is set, build picks the latest C++ or C standard
 * according to the language kind.
 */
package com.intellij.cidr.cpp.lexer

import com.jetbrains.cidr.lang.OCLanguageKind
import com.jetbrains.cidr.lang.OCLanguageStandard

class CidrLexerSettings private constructor(
  val tokenTypes: CidrTokenTypeProvider,
  val languageKind: OCLanguageKind,
  val languageStandard: OCLanguageStandard,
  val forHighlighting: Boolean,
  val allowMsvcExtensions: Boolean
) {
  /**
   * The flags default to off, and each setter returns the same builder so calls chain; build can
   * be called more than once.
   */
  class Builder internal constructor(private val tokenTypes: CidrTokenTypeProvider, private val languageKind: OCLanguageKind) {
    private var languageStandard: OCLanguageStandard? = null
    private var forHighlighting = false
    private var allowMsvcExtensions = false

    fun setLanguageStandard(standard: OCLanguageStandard): Builder = apply { languageStandard = standard }

    fun forHighlighting(): Builder = apply { forHighlighting = true }

    fun allowRiderMsvcExtensions(): Builder = apply { allowMsvcExtensions = true }

    fun build(): CidrLexerSettings {
      val standard = languageStandard ?: if (languageKind.isCpp) OCLanguageStandard.latestCpp() else OCLanguageStandard.latestC()
      return CidrLexerSettings(tokenTypes, languageKind, standard, forHighlighting, allowMsvcExtensions)
    }
  }

  companion object {
    @JvmStatic
    fun forLanguage(tokenTypes: CidrTokenTypeProvider, languageKind: OCLanguageKind): Builder = Builder(tokenTypes, languageKind)
  }
}
