// Stand-in for the IntelliJ platform's token and element types and their sets.
package com.intellij.psi.tree

open class IElementType(private val debugName: String) {
  override fun toString(): String = debugName
}

class TokenSet private constructor(private val types: Set<IElementType>) {
  fun contains(type: IElementType?): Boolean = type in types

  fun getTypes(): Array<IElementType> = types.toTypedArray()

  companion object {
    @JvmStatic
    fun create(vararg types: IElementType): TokenSet = TokenSet(linkedSetOf(*types))

    @JvmStatic
    fun orSet(vararg sets: TokenSet): TokenSet = TokenSet(sets.flatMapTo(LinkedHashSet()) { it.types })
  }
}
