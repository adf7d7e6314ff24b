/*
 * Brace placement styles and expression parentheses styles, the value types used by
 * CppTypingAssistSettings and TypingAssistOptionsProvider.
 */
package com.intellij.resharper.cpp.assist.utils

enum class BraceFormatStyle { END_OF_LINE, END_OF_LINE_NO_SPACE, NEXT_LINE, NEXT_LINE_SHIFTED, NEXT_LINE_SHIFTED_2 }

enum class ParsFormatStyle { INSIDE, OUTSIDE, OUTSIDE_AND_INSIDE, NONE }
