// Stand-in for the thin client's application and project sessions with the backend.
package com.intellij.openapi.client

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.Solution

class ClientAppSession(val protocol: IProtocol)

class ClientProjectSession(val project: Project, val appSession: ClientAppSession, val solution: Solution)
