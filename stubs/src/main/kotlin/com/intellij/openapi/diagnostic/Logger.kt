// Stand-in for the IntelliJ platform's logger: prints each record to standard output.
package com.intellij.openapi.diagnostic

class Logger private constructor(private val category: String) {
  fun info(message: String) = log("INFO", message)

  fun error(message: String) = log("ERROR", message)

  fun assertTrue(value: Boolean, message: String): Boolean {
    if (!value) error("Assertion failed: $message")
    return value
  }

  private fun log(level: String, message: String) = println("$level - $category - $message")

  companion object {
    // The category is the class's simple name, where the platform uses its full name.
    @JvmStatic
    fun getInstance(category: Class<*>): Logger = Logger(category.simpleName)
  }
}
