package com.intellij.resharper.assist

import com.intellij.psi.tree.IElementType

// SKELETON: to be replaced by the typing assist implementation.
open class BracketMatcher(private val bracketPairs: Array<Pair<IElementType, IElementType>>)
