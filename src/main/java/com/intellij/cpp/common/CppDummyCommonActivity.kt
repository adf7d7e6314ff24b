/*
 * Startup project activity that only logs which application mode it runs in. The frontend check
 * comes first, then backend; "monolith" is logged when neither holds.
 */
package com.intellij.cpp.common

import com.intellij.idea.AppModeAssertions
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity

class CppDummyCommonActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    val mode = when {
      AppModeAssertions.isFrontend() -> "frontend"
      AppModeAssertions.isBackend() -> "backend"
      else -> "monolith"
    }
    Logger.getInstance(CppDummyCommonActivity::class.java).info("[Cpp] Running 'common' activity  (mode: $mode)")
  }
}
