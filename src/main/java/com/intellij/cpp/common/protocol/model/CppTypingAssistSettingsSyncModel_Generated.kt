package com.intellij.cpp.common.protocol.model

import com.jetbrains.rd.ide.model.Solution

/**
 * Returns the solution's typing-assist settings extension, creating it on first access.
 */
val Solution.cppTypingAssistSettingsSyncModel get() = getOrCreateExtension("cppTypingAssistSettingsSyncModel", ::CppTypingAssistSettingsSyncModel)
