// Stand-in for the IntelliJ platform's text attributes key (a named colour of the colour scheme).
package com.intellij.openapi.editor.colors

class TextAttributesKey(val externalName: String) {
  override fun toString(): String = externalName
}
