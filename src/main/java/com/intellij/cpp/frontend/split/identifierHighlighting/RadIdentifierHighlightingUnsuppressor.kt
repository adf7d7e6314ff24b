/*
 * Decides for each client session whether identifier highlighting stays unsuppressed. It reads the
 * engine kind that the backend reports over the protocol and answers true only for Nova.
 */
package com.intellij.cpp.frontend.split.identifierHighlighting

import com.intellij.cpp.common.protocol.model.RdClionEngineKind
import com.intellij.cpp.common.protocol.model.cppBackendInfoModel
import com.intellij.openapi.client.ClientAppSession
import com.intellij.platform.identifiers.highlighting.frontend.split.ThinIdentifierHighlightingUnsuppressor
import com.jetbrains.rdclient.client.getProtocol

class RadIdentifierHighlightingUnsuppressor : ThinIdentifierHighlightingUnsuppressor {
  /**
   * An engine kind that is not yet known reads as null here, which gives false.
   */
  override fun unsuppress(session: ClientAppSession): Boolean =
    session.getProtocol().cppBackendInfoModel.clionEngineKind.valueOrNull == RdClionEngineKind.Nova
}
