// Stand-in for the IntelliJ platform's virtual file system: a file on disk, and the editor that shows one.
package com.intellij.openapi.vfs

import java.nio.file.Files
import java.nio.file.Path

open class VirtualFile(val path: Path) {
  val name: String get() = path.fileName.toString()

  /**
   * Only regular files count as valid here, while the platform also counts directories.
   */
  fun isValid(): Boolean = Files.isRegularFile(path)

  fun readText(): String = Files.readString(path)
}
