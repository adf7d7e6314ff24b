// Stand-in for the thin client's session accessors.
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.Solution

private val projectSessions = HashMap<Project, ClientProjectSession>()

fun registerFrontendProjectSession(session: ClientProjectSession) = synchronized(projectSessions) { projectSessions[session.project] = session }

val Project.frontendProjectSession: ClientProjectSession get() = synchronized(projectSessions) { projectSessions.getValue(this) }

val ClientProjectSession.protocolModel: Solution get() = solution

@get:JvmName("protocolOf")
val ClientAppSession.protocol: IProtocol get() = protocol

fun ClientAppSession.getProtocol(): IProtocol = protocol
