/*
 * Plugs into the IDE root protocol as an IdeRootMarshallersProvider. The only thing it adds is the
 * resource path handed to its base class, which does all of the loading.
 */
package com.intellij.cpp.common.protocol

import com.jetbrains.rd.framework.MarhallersProviderFromResourcesBase
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider

class CppIdeRootMarshallersProvider : MarhallersProviderFromResourcesBase("intellij.cpp.common.protocol.marshallers/splitMarshallers.txt"), IdeRootMarshallersProvider
