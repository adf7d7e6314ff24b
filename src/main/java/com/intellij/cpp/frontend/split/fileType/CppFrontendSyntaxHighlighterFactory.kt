/*
 * Supplies the language kind used to highlight C-family files on the frontend, taking the kind
 * from the file name alone and leaving the language standard unset.
 */
package com.intellij.cpp.frontend.split.fileType

import com.intellij.cpp.common.fileType.CppSyntaxHighlighterFactoryBase
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.cidr.lang.CLanguageKind
import com.jetbrains.cidr.lang.OCFileTypeHelpers
import com.jetbrains.cidr.lang.OCLanguageKind
import com.jetbrains.cidr.lang.OCLanguageStandard

internal class CppFrontendSyntaxHighlighterFactory : CppSyntaxHighlighterFactoryBase() {
  override fun getLanguageStandard(project: Project, virtualFile: VirtualFile): Pair<OCLanguageKind, OCLanguageStandard?> {
    // A file name the helper cannot classify falls back to C++. The project is not consulted.
    val kind = OCFileTypeHelpers.getLanguageKind(virtualFile.name) ?: CLanguageKind.CPP
    return Pair(kind, null)
  }
}
