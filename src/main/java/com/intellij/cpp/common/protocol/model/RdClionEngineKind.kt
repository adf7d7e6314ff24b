package com.intellij.cpp.common.protocol.model

import com.jetbrains.rd.framework.FrameworkMarshallers

/**
 * The host parses --engine with valueOf, so only these exact spellings are accepted.
 */
enum class RdClionEngineKind {
    Classic,
    Nova;
    
    companion object {
        val marshaller = FrameworkMarshallers.enum<RdClionEngineKind>()
    }
}
