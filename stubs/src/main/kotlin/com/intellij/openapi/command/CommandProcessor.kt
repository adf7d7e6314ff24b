// Stand-in for the IntelliJ platform's command processor: runs each command at once.
package com.intellij.openapi.command

import com.intellij.openapi.project.Project

class CommandProcessor private constructor() {
  /**
   * The name and group id are ignored here, while the platform records both so that undo can group
   * the command's edits.
   */
  fun executeCommand(project: Project?, command: Runnable, name: String?, groupId: Any?) = command.run()

  companion object {
    private val INSTANCE = CommandProcessor()

    @JvmStatic
    fun getInstance(): CommandProcessor = INSTANCE
  }
}
