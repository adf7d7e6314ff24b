package com.intellij.cpp.common.protocol.model

import com.jetbrains.rd.framework.IProtocol

/**
 * Returns this protocol's CppBackendInfoModel extension, calling create with the protocol's
 * lifetime only when no extension exists yet.
 */
val IProtocol.cppBackendInfoModel get() = getOrCreateExtension(CppBackendInfoModel::class) { CppBackendInfoModel.create(lifetime, this) }
