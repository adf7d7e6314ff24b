// Stand-in for the IntelliJ platform's editor: a document whose range markers follow its edits, one caret and a selection.
package com.intellij.openapi.editor

import com.intellij.openapi.project.Project

class RangeMarker internal constructor(var startOffset: Int, var endOffset: Int)

class Document(text: String) {
  private val buffer = StringBuilder(text)
  private val markers = ArrayList<RangeMarker>()

  val text: String get() = buffer.toString()
  val charsSequence: CharSequence get() = buffer
  val textLength: Int get() = buffer.length

  fun insertString(offset: Int, s: CharSequence) = replaceString(offset, offset, s)

  fun deleteString(startOffset: Int, endOffset: Int) = replaceString(startOffset, endOffset, "")

  fun replaceString(startOffset: Int, endOffset: Int, s: CharSequence) {
    buffer.replace(startOffset, endOffset, s.toString())
    fun moved(offset: Int) = when {
      offset >= endOffset -> offset + s.length - (endOffset - startOffset)
      offset > startOffset -> startOffset
      else -> offset
    }
    for (marker in markers) {
      marker.startOffset = moved(marker.startOffset)
      marker.endOffset = moved(marker.endOffset)
    }
  }

  /** Replaces only the part that differs, so that markers outside it stay where they are. */
  fun setText(text: CharSequence) {
    val prefix = buffer.commonPrefixWith(text).length
    val suffix = buffer.drop(prefix).commonSuffixWith(text.drop(prefix)).length
    replaceString(prefix, buffer.length - suffix, text.subSequence(prefix, text.length - suffix))
  }

  fun createRangeMarker(startOffset: Int, endOffset: Int): RangeMarker = RangeMarker(startOffset, endOffset).also { markers.add(it) }
}

class Caret internal constructor(private val document: Document) {
  private val marker = document.createRangeMarker(0, 0)

  val offset: Int get() = marker.startOffset

  fun moveToOffset(offset: Int) = moveToOffset(offset, false)

  /**
   * locateBefore is ignored; on the platform it only affects visual placement near soft wraps and
   * inlays, not the offset.
   */
  fun moveToOffset(offset: Int, locateBefore: Boolean) {
    marker.startOffset = offset.coerceIn(0, document.textLength)
    marker.endOffset = marker.startOffset
  }
}

class CaretModel internal constructor(document: Document) {
  val currentCaret: Caret = Caret(document)
  val offset: Int get() = currentCaret.offset

  fun moveToOffset(offset: Int) = currentCaret.moveToOffset(offset)
}

class SelectionModel internal constructor(private val document: Document) {
  private var marker: RangeMarker? = null

  /**
   * With no selection these give 0; the platform's selection model gives the caret offset instead.
   */
  val selectionStart: Int get() = marker?.startOffset ?: 0
  val selectionEnd: Int get() = marker?.endOffset ?: 0

  fun hasSelection(): Boolean = marker.let { it != null && it.startOffset < it.endOffset }

  fun setSelection(startOffset: Int, endOffset: Int) {
    marker = document.createRangeMarker(startOffset, endOffset)
  }

  fun removeSelection() {
    marker = null
  }
}

class Editor(val project: Project?, val document: Document) {
  val caretModel = CaretModel(document)
  val selectionModel = SelectionModel(document)
}

object EditorModificationUtilEx {
  @JvmStatic
  fun deleteSelectedText(editor: Editor) {
    val selection = editor.selectionModel
    if (!selection.hasSelection()) return
    val start = selection.selectionStart
    editor.document.deleteString(start, selection.selectionEnd)
    selection.removeSelection()
    editor.caretModel.moveToOffset(start)
  }
}
