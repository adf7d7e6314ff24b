// Stand-in for the IntelliJ platform's text ranges.
package com.intellij.openapi.util

interface Segment {
  val startOffset: Int
  val endOffset: Int
}

/**
 * No check rejects a start past the end, which the platform's constructor reports.
 */
data class TextRange(override val startOffset: Int, override val endOffset: Int) : Segment {
  fun contains(segment: Segment): Boolean = startOffset <= segment.startOffset && segment.endOffset <= endOffset

  fun intersection(range: TextRange): TextRange? {
    val start = maxOf(startOffset, range.startOffset)
    val end = minOf(endOffset, range.endOffset)
    return if (start <= end) TextRange(start, end) else null
  }

  fun shiftLeft(delta: Int): TextRange = TextRange(startOffset - delta, endOffset - delta)

  fun substring(s: String): String = s.substring(startOffset, endOffset)

  fun replace(original: String, replacement: String): String = original.substring(0, startOffset) + replacement + original.substring(endOffset)

  companion object {
    @JvmStatic
    fun create(startOffset: Int, endOffset: Int): TextRange = TextRange(startOffset, endOffset)
  }
}

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class NlsSafe
