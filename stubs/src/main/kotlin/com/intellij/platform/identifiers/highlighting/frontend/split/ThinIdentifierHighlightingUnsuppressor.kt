// Stand-in for the thin client's extension point that lets identifier highlighting run on the frontend.
package com.intellij.platform.identifiers.highlighting.frontend.split

import com.intellij.openapi.client.ClientAppSession

interface ThinIdentifierHighlightingUnsuppressor {
  fun unsuppress(session: ClientAppSession): Boolean
}
