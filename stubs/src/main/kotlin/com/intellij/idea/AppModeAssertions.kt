// Stand-in for the IntelliJ platform's application mode: this host is the frontend of a split-mode IDE.
package com.intellij.idea

/**
 * Both answers are fixed here, unlike the platform, which checks the running mode.
 */
object AppModeAssertions {
  @JvmStatic
  fun isFrontend(): Boolean = true

  @JvmStatic
  fun isBackend(): Boolean = false
}
