// Stand-in for the IntelliJ platform's threading annotation.
package com.intellij.util.concurrency.annotations

annotation class RequiresReadLock(val generateAssertion: Boolean = true)
