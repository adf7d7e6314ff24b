package com.intellij.cpp.common

import com.intellij.idea.AppMode
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.util.PlatformUtils

class CppDummyCommonActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    val mode =
      when {
        PlatformUtils.isJetBrainsClient() -> "frontend"
        AppMode.isRemoteDevHost() -> "backend"
        else -> "monolith"
      }
    Logger
      .getInstance(CppDummyCommonActivity::class.java)
      .info("[Cpp] Running 'common' activity  (mode: $mode)")

  }
}
