// Stand-in for the split-mode IDE itself: a frontend and a backend project joined by an in-process protocol, started as the IDE would.
package com.intellij.openapi.application

import com.intellij.codeInsight.editorActions.EditorActions
import com.intellij.cpp.common.protocol.model.RdClionEngineKind
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectCustomDataSynchronizer
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.ParserDefinition
import com.intellij.psi.PsiFile
import com.intellij.psi.impl.source.tree.LeafElement
import com.intellij.psi.tree.IElementType
import com.jetbrains.cidr.backend.CppEngineBackend
import com.jetbrains.cidr.lang.OCFileTypeHelpers
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.client.registerFrontendProjectSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.nio.file.Path

private val PLAIN_TEXT = IElementType("PLAIN_TEXT")

private class PlainTextFile(override val node: LeafElement) : PsiFile

class StandInIde(settingsFile: Path? = null, engineKind: RdClionEngineKind = RdClionEngineKind.Nova) {
  val application = Application()
  val protocol = Protocol()
  val frontendProject = Project("frontend")
  val backendProject = Project("backend")
  val appSession = ClientAppSession(protocol)
  private val solution = Solution()
  private val backend = CppEngineBackend(backendProject, protocol, solution, settingsFile, engineKind)

  fun start() {
    backend.start()
    val session = ClientProjectSession(frontendProject, appSession, solution)
    registerFrontendProjectSession(session)
    for (listener in application.getExtensions<ClientSessionListener>(ClientSessionListener::class.java.name)) {
      listener.projectSessionInitialized(Lifetime.Eternal, session)
    }
    runBlocking {
      for (activity in application.getExtensions<ProjectActivity>("com.intellij.postStartupActivity", frontendProject)) {
        activity.execute(frontendProject)
      }
      // Blocks until each direct child job that the activities left in the project scope has
      // finished; the IDE does not hold up startup for post-startup activities.
      frontendProject.coroutineScope.coroutineContext[Job]!!.children.toList().joinAll()
    }
    for (synchronizer in application.getExtensions<ProjectCustomDataSynchronizer<Any>>("com.intellij.projectCustomDataSynchronizer")) {
      frontendProject.coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
        synchronizer.getValues(backendProject).collect { synchronizer.consumeValue(frontendProject, it) }
      }
    }
  }

  fun open(path: Path): OpenedFile = OpenedFile(VirtualFile(path), this)

  class OpenedFile(val virtualFile: VirtualFile, ide: StandInIde) {
    val editor = Editor(ide.frontendProject, Document(virtualFile.readText()))
    private val parserDefinition = ide.application.getExtensions<ParserDefinition>("com.intellij.lang.parserDefinition").single()

    init {
      FileEditorManager.getInstance(ide.frontendProject)!!.selectedEditor = FileEditor(virtualFile)
    }

    /** The file's PSI, parsed from the document as it is now: C/C++ by the plugin, any other file as plain text. */
    fun psiFile(): PsiFile =
      if (OCFileTypeHelpers.getLanguageKind(virtualFile.name) != null) parserDefinition.createFile(virtualFile, editor.document.text)
      else PlainTextFile(LeafElement(PLAIN_TEXT, editor.document.text))

    // A new tree is parsed from the current text for each character; the platform keeps one PSI
    // per file and brings it up to date on commit.
    fun type(text: String) = text.forEach { EditorActions.type(editor, psiFile(), it) }

    fun backspace() = EditorActions.backspace(editor, psiFile())
  }
}
