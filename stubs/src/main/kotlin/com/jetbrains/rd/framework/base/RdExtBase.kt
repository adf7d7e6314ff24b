// Stand-in for the rd protocol library's model base classes.
package com.jetbrains.rd.framework.base

import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.util.string.IPrintable

interface ISerializersOwner {
  fun registerSerializersCore(serializers: ISerializers)
}

interface IRdBindable : IPrintable {
  fun deepClone(): IRdBindable
}

abstract class RdExtBase : IRdBindable {
  enum class ExtThreadingKind { Default }

  val bindableChildren = ArrayList<Pair<String, Any>>()

  abstract val serializersOwner: ISerializersOwner
  abstract val serializationHash: Long
  abstract val extThreading: ExtThreadingKind
}

@Suppress("UNCHECKED_CAST")
fun <T : IRdBindable> T.deepClonePolymorphic(): T = deepClone() as T
