/*
 * Runs once per project in the thin client to check a round trip over the C++ protocol model. On
 * the EDT it waits until the backend reports ready, sends a request carrying a random integer, and
 * asserts that the reply carries the same number back. A nested session listener reads the same
 * model when a client session starts.
 */
package com.intellij.cpp.frontend.split

import com.intellij.cpp.common.protocol.model.CppRdExampleRequest
import com.intellij.cpp.common.protocol.model.cppDumbModel
import com.intellij.idea.AppModeAssertions
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.startup.ProjectActivity
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.nextTrueValue
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.connection.ClientSessionListener
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Work is launched in the injected scope, so execute returns at once instead of suspending until
 * the backend answers.
 */
class CppDummyFrontendSplitActivity(val coroutineScope: CoroutineScope) : ProjectActivity {
    private class SessionListener : ClientSessionListener {
        override fun projectSessionInitialized(lifetime: Lifetime, session: ClientProjectSession) {
            // The model is read and discarded, so only the getter's effect at session start
            // matters.
            session.protocolModel.cppDumbModel
        }
    }

    override suspend fun execute(project: Project) {
        val logger = Logger.getInstance(CppDummyFrontendSplitActivity::class.java)
        logger.info("[Cpp] Running 'frontend.split' activity")
        logger.assertTrue(AppModeAssertions.isFrontend(), "'frontend.split' should only run in thin client")

        val model = project.frontendProjectSession.protocolModel.cppDumbModel
        coroutineScope.launch(Dispatchers.EDT) {
            logger.info("[Cpp] Waiting 'backend.split' to be ready")
            val backendReady = model.isBackendReady
            // Suspends until the ready flag is true, so the request is never sent before the
            // backend can answer it.
            backendReady.nextTrueValue()

            val request = CppRdExampleRequest(Random.nextInt())
            logger.info("[Cpp] Sending request to 'backend.split': $request")

            // The call is bound to the project lifetime, so closing the project cancels a pending
            // request.
            val response = model.doRequest.startSuspending(project.lifetime, request)
            logger.info("[Cpp] Got response from 'backend.split': $response")

            logger.assertTrue(response.number == request.number, "Expected response message to be equal to the request message")
        }
    }
}
