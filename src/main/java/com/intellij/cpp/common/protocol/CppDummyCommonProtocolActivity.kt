/*
 * Runs once for each opened project as a startup activity and only writes an info line to the log,
 * doing no other work.
 */
package com.intellij.cpp.common.protocol

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity

class CppDummyCommonProtocolActivity : ProjectActivity {

  override suspend fun execute(project: Project) {
    val log = Logger.getInstance(CppDummyCommonProtocolActivity::class.java)
    log.info("[Cpp] Running 'common.protocol' activity")
  }

}
