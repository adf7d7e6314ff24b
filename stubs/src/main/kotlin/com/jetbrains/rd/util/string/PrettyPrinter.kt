// Stand-in for the rd protocol library's pretty printer.
package com.jetbrains.rd.util.string

interface IPrintable {
  fun print(printer: PrettyPrinter)
}

class PrettyPrinter {
  private val builder = StringBuilder()
  private var indent = 0

  fun print(s: String) {
    if (builder.isEmpty() || builder.last() == '\n') builder.append("  ".repeat(indent))
    builder.append(s)
  }

  fun println(s: String = "") {
    print(s)
    builder.append('\n')
  }

  fun indent(block: PrettyPrinter.() -> Unit) {
    indent++
    block()
    indent--
  }

  override fun toString(): String = builder.toString()
}

fun Any?.print(printer: PrettyPrinter) = if (this is IPrintable) print(printer) else printer.print(toString())
