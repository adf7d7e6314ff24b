// Stand-in for the IntelliJ platform's file editor manager: the file opened last is the selected editor's.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

class FileEditor(val file: VirtualFile)

class FileEditorManager {
  var selectedEditor: FileEditor? = null

  companion object {
    private val managers = HashMap<Project, FileEditorManager>()

    @JvmStatic
    fun getInstance(project: Project): FileEditorManager? = synchronized(managers) { managers.getOrPut(project) { FileEditorManager() } }
  }
}
