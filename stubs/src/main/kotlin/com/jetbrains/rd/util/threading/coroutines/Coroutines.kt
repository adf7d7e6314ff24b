// Stand-in for the rd protocol library's coroutine helpers.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.reactive.IOptProperty
import kotlinx.coroutines.flow.first

suspend fun IOptProperty<Boolean>.nextTrueValue(): Boolean = change.first { it == true }!!
