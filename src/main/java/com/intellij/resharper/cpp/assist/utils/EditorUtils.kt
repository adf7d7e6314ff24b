/*
 * Inserts a string at the caret and moves the caret just past it; with the caret at offset 4,
 * inserting "ab" leaves it at 6.
 */
package com.intellij.resharper.cpp.assist.utils

import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.Document

fun Document.insertStringAtCaret(s: String, caretModel: CaretModel) {
  val offset = caretModel.offset
  insertString(offset, s)
  caretModel.moveToOffset(offset + s.length)
}
