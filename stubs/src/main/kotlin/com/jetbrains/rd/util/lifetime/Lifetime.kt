// Stand-in for the rd protocol library's lifetime.
package com.jetbrains.rd.util.lifetime

/**
 * Unlike rd's Lifetime, this one has no state and cannot run termination actions.
 */
class Lifetime private constructor() {
  companion object {
    val Eternal = Lifetime()
  }
}
