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

abstract class CppSyntaxHighlighterFactoryBase : SyntaxHighlighterFactory() {

  @RequiresReadLock(generateAssertion = false)
  override fun getSyntaxHighlighter(project: Project?, virtualFile: VirtualFile?): SyntaxHighlighter {
    val vFile = if (project != null) getVirtualFileContext(project, virtualFile) else null
    if (project == null || vFile == null || !vFile.isValid) {
      return CppFileHighlighter(CLanguageKind.CPP, OCLanguageStandard.latestCpp())
    }

    val (languageKind, languageStd) = getLanguageStandard(project, vFile)
    val defaultLanguageStd = if (languageKind.isCpp) OCLanguageStandard.latestCpp() else OCLanguageStandard.latestC()

    return CppFileHighlighter(languageKind, languageStd ?: defaultLanguageStd)
  }

  /**
   * Obtains the document semantic context used to tune language-specific highlighting.
   * @return pair of (language kind, language standard), the latter may be null
   */
  protected abstract fun getLanguageStandard(project: Project, virtualFile: VirtualFile): Pair<OCLanguageKind, OCLanguageStandard?>


  private fun getVirtualFileContext(project: Project, virtualFile: VirtualFile?): VirtualFile? {
    var vfile = virtualFile
    if (vfile == null) {
      val editor = FileEditorManager.getInstance(project)?.getSelectedEditor()
      vfile = if (editor != null) editor.getFile() else null
    }
    if (vfile is VirtualFileWindow) {
      vfile = (vfile as VirtualFileWindow).getDelegate()
    }
    return vfile
  }
}
