// Stand-in for the IntelliJ platform's file of an injected fragment.
package com.intellij.injected.editor

import com.intellij.openapi.vfs.VirtualFile

interface VirtualFileWindow {
  val delegate: VirtualFile
}
