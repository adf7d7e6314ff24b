/*
 * Base factory that picks the language settings for CppFileHighlighter. It resolves the file to
 * highlight, asks the subclass for its language kind and standard, and fills in defaults when
 * either is unavailable.
 */
package com.intellij.cpp.common.fileType

import com.intellij.injected.editor.VirtualFileWindow
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileTypes.SyntaxHighlighter
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.concurrency.annotations.RequiresReadLock
import com.jetbrains.cidr.lang.CLanguageKind
import com.jetbrains.cidr.lang.OCLanguageKind
import com.jetbrains.cidr.lang.OCLanguageStandard

abstract class CppSyntaxHighlighterFactoryBase: SyntaxHighlighterFactory() {
  /**
   * Obtains the document semantic context used to tune language-specific highlighting.
   * @return pair of (language kind, language standard), the latter may be null
   */
  protected abstract fun getLanguageStandard(project: Project, virtualFile: VirtualFile): Pair<OCLanguageKind, OCLanguageStandard?>

  /**
   * With no file given, the selected editor's file is used. An injected-fragment window is
   * unwrapped to its host file so the subclass sees the real file.
   */
  private fun getVirtualFileContext(project: Project, virtualFile: VirtualFile?): VirtualFile? {
    return (virtualFile  ?: FileEditorManager.getInstance(project)?.selectedEditor?.file)?.let { vfile ->
      if (vfile is VirtualFileWindow) vfile.delegate else vfile
    }
  }

  @RequiresReadLock(generateAssertion = false)
  override fun getSyntaxHighlighter(project: Project?, virtualFile: VirtualFile?): SyntaxHighlighter {
    val virtualFileContext = project?.let { getVirtualFileContext(it, virtualFile) }
    // Without a project or a valid file, highlighting falls back to C++ with the latest standard.
    if (project == null || virtualFileContext == null || !virtualFileContext.isValid()) {
      return CppFileHighlighter(CLanguageKind.CPP, OCLanguageStandard.latestCpp())
    }

    val (languageKind, languageStd) = getLanguageStandard(project, virtualFileContext)
    // A missing standard defaults by kind: a C kind gets latestC, and a C++ kind gets latestCpp.
    return CppFileHighlighter(languageKind, languageStd ?: if (languageKind.isCpp) OCLanguageStandard.latestCpp() else OCLanguageStandard.latestC())
  }
}
