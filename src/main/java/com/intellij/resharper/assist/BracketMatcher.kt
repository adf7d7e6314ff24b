package com.intellij.resharper.assist

import com.intellij.psi.tree.IElementType

open class BracketMatcher(private val bracketPairs: Array<Pair<IElementType, IElementType>>) {
  /**
   * Whether no opener of the kind of the closing bracket at [index] stays unclosed before it, matching over all [tokens];
   * a closer also closes the unmatched openers nested in its pair.
   */
  fun isBalanced(tokens: List<IElementType?>, index: Int): Boolean {
    // Throws if tokens[index] closes none of the pairs, so callers must pass the index of a
    // closer.
    val opener = bracketPairs.first { it.second == tokens[index] }.first
    val open = ArrayList<Int>()
    tokens.forEachIndexed { i, type ->
      if (bracketPairs.any { it.first == type }) open.add(i)
      else bracketPairs.firstOrNull { it.second == type }?.let { pair ->
        val match = open.indexOfLast { tokens[it] == pair.first }
        // Clearing from the match onward also drops openers left unclosed inside the pair, so in
        // `( [ )` nothing stays open.
        if (match >= 0) open.subList(match, open.size).clear()
      }
    }
    return open.none { it < index && tokens[it] == opener }
  }
}
