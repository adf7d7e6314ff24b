// Stand-in for the rd protocol library's optional property.
package com.jetbrains.rd.util.reactive

import kotlinx.coroutines.flow.StateFlow

interface IOptProperty<T : Any> {
  val valueOrNull: T?
  val change: StateFlow<T?>

  fun set(newValue: T)
}

val <T : Any> IOptProperty<T>.valueOrThrow: T get() = valueOrNull ?: throw IllegalStateException("The property has no value")

val IOptProperty<Boolean>.hasTrueValue: Boolean get() = valueOrNull == true
