// Stand-in for the CLion language API: language kinds, language standards, and the kind of a file by its name.
package com.jetbrains.cidr.lang

interface OCLanguageKind {
  val isCpp: Boolean
}

enum class CLanguageKind(override val isCpp: Boolean) : OCLanguageKind {
  C(false), CPP(true);

  companion object {
    @JvmStatic
    fun maxLanguage(): CLanguageKind = CPP
  }
}

enum class OCLanguageStandard(val isCpp: Boolean) {
  C89(false), C99(false), C11(false), C17(false), C23(false),
  CPP98(true), CPP11(true), CPP14(true), CPP17(true), CPP20(true), CPP23(true);

  companion object {
    @JvmStatic
    fun latestCpp(): OCLanguageStandard = CPP23

    @JvmStatic
    fun latestC(): OCLanguageStandard = C23
  }
}

object OCFileTypeHelpers {
  private val C_EXTENSIONS = setOf("c")
  private val CPP_EXTENSIONS = setOf("cpp", "cc", "cxx", "c++", "h", "hh", "hpp", "hxx", "ipp", "tpp", "cu", "cuh")

  @JvmStatic
  fun getLanguageKind(fileName: String): OCLanguageKind? = when (fileName.substringAfterLast('.', "").lowercase()) {
    in C_EXTENSIONS -> CLanguageKind.C
    in CPP_EXTENSIONS -> CLanguageKind.CPP
    else -> null
  }
}
