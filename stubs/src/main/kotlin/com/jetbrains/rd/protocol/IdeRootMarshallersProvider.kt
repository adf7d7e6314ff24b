// Stand-in for the IDE's extension point that adds marshallers to the root protocol model.
package com.jetbrains.rd.protocol

import com.jetbrains.rd.framework.ISerializers

interface IdeRootMarshallersProvider {
  fun registerMarshallers(serializers: ISerializers)
}
