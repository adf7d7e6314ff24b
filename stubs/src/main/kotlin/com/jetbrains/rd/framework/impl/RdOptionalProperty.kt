// Stand-in for the rd protocol library's property and call: each value crosses the in-process protocol through its marshaller.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.base.IRdBindable
import com.jetbrains.rd.framework.transfer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RdOptionalProperty<T : Any>(val valueSerializer: IMarshaller<T>) : RdPropertyBase(), IOptProperty<T>, IRdBindable {
  private val state = MutableStateFlow<T?>(null)

  override val change: StateFlow<T?> get() = state
  override val valueOrNull: T? get() = state.value

  override fun set(newValue: T) {
    // Stores the copy the marshaller reads back, not the object given, whereas rd keeps the given
    // object locally and serializes only what it sends to the other side.
    state.value = valueSerializer.transfer(newValue)
  }

  override fun print(printer: PrettyPrinter) = valueOrNull.print(printer)

  override fun deepClone(): RdOptionalProperty<T> = RdOptionalProperty(valueSerializer).also { copy -> valueOrNull?.let { copy.set(it) } }
}

class RdCall<TReq : Any, TRes : Any>(val requestSzr: IMarshaller<TReq>, val responseSzr: IMarshaller<TRes>) : IRdBindable {
  private var handler: ((Lifetime, TReq) -> TRes)? = null

  fun set(handler: (Lifetime, TReq) -> TRes) {
    this.handler = handler
  }

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes {
    val handler = handler ?: error("no handler is set for the call")
    return responseSzr.transfer(handler(lifetime, requestSzr.transfer(request)))
  }

  override fun print(printer: PrettyPrinter) = printer.print("RdCall")

  override fun deepClone(): RdCall<TReq, TRes> = RdCall(requestSzr, responseSzr)
}
