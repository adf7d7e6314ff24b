/*
 * Returns the Solution's extension stored under the key "cppDumbModel", building it with the
 * no-argument constructor on first access.
 */
package com.intellij.cpp.common.protocol.model

import com.jetbrains.rd.ide.model.Solution

val Solution.cppDumbModel get() = getOrCreateExtension("cppDumbModel", ::CppDumbModel)
