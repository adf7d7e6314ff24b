// Stand-in for the thin client's session listener topic.
package com.jetbrains.rdclient.connection

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.util.lifetime.Lifetime

interface ClientSessionListener {
  fun projectSessionInitialized(lifetime: Lifetime, session: ClientProjectSession) {}
}
