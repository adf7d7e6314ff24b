/*
 * Bracket matcher that exposes the open/close token-type pairs it was built with.
 */
package com.intellij.resharper.assist

import com.intellij.psi.tree.IElementType

class GenericBracketMatcher(val brackets: Array<Pair<IElementType, IElementType>>) :
  BracketMatcher(brackets)
