/*
 * Rewrites the text of a string-literal expression's literal tokens when content injected into
 * them is edited. changeContentAtSegment finds the literal child nodes hit by an edited document
 * segment and passes each to handleLiteralContentChange. That method parses the literal with
 * stringCodec, escapes the new content unless the literal is raw, splices it between the
 * delimiters and replaces the leaf's text. If the edit is flagged unreliable, detectActualContent
 * first strips the quotes from new content that is itself a full literal with the same prefix.
 */
package com.intellij.cidr.cpp.psi

import com.intellij.cidr.cpp.util.CidrStringCodec
import com.intellij.cidr.cpp.util.CidrStringLiteral
import com.intellij.cidr.cpp.util.CidrStringLiteralUtil
import com.intellij.lang.ASTNode
import com.intellij.openapi.util.NlsSafe
import com.intellij.openapi.util.Segment
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiLanguageInjectionHost
import com.intellij.psi.impl.source.tree.LeafElement

/**
 * Implementers supply stringCodec, which drives both the parsing of a literal and the set of token
 * types treated as literal children.
 */
interface CidrStringLiteralExpression<T : CidrStringLiteral> : PsiLanguageInjectionHost {
  val stringCodec: CidrStringCodec<T>

  /**
   * Returns this expression rather than the replaced leaf, so callers keep a handle that stays
   * stable across the leaf replacement.
   */
  fun handleLiteralContentChange(astNode: ASTNode, newContent: @NlsSafe String, unreliable: Boolean): CidrStringLiteralExpression<T> {
    val parsedLiteral: T = CidrStringLiteralUtil.parseStringLiteral(stringCodec, astNode.text)
    // Unreliable content may arrive as a whole quoted literal or already escaped, so it is reduced
    // and later unescaped before being escaped again.
    val newContentToHandle = if (unreliable) detectActualContent(parsedLiteral, newContent) else newContent
    // `detectActualContent` may return a string that is lacking the real quotes around
    val newTextFragmentEscaped: String =
      if (parsedLiteral.prefix.isRaw) newContentToHandle
      else StringUtil.escapeStringCharacters(if (unreliable) StringUtil.unescapeStringCharacters(newContentToHandle) else newContentToHandle)
    // Non-empty contents are spliced in place, an empty raw literal is filled inside its "()"
    // pair, and an empty plain literal is rebuilt from its prefix and two quotes.
    val newText = with(parsedLiteral) {
      if (contents.isNotEmpty()) {
        // For node text u8"ab", the first '"' is at 2 and contents has length 2, so range 3..5 is
        // replaced and the prefix and closing quote stay.
        astNode.text.indexOf(if (prefix.isRaw) '(' else '"').let { astNode.text.replaceRange(it + 1, it + 1 + contents.length, newTextFragmentEscaped) }
      }
      else if (prefix.isRaw) {
        astNode.text.replace(/*target*/"()", /*replacement*/"(" + newTextFragmentEscaped + ")")
      }
      else {
        prefix.prefix + "\"" + newTextFragmentEscaped + "\""
      }
    }
    (astNode.psi as LeafElement).replaceWithText(newText)
    return this
  }

  fun changeContentAtSegment(segmentInDocument: Segment,
                             newContent: @NlsSafe String,
                             unreliable: Boolean = false): CidrStringLiteralExpression<T> {
    // node is this expression's own AST node; only children whose type is in
    // stringCodec.allLiterals take part.
    val nodes = node.getChildren(stringCodec.allLiterals)
    // find the first literal containing the whole segment
    nodes.firstOrNull { it.textRange.contains(segmentInDocument) }?.let { literalNode ->
      return handleLiteralContentChange(literalNode, newContent, unreliable)
    }
    // With no single literal covering the segment, the node text and the new content are diffed to
    // narrow the edit to its changed middle.
    val commonPrefixLength = StringUtil.commonPrefixLength(node.text, newContent)
    // The suffix is measured only after the common prefix, so the two ranges cannot overlap. For
    // "abcd" against "abXd", the prefix is 2 and the suffix is 1.
    val commonSuffixLength = StringUtil.commonSuffixLength(node.text.subSequence(commonPrefixLength, node.text.length), newContent.subSequence(commonPrefixLength, newContent.length))
    val changedSegmentInDocument = TextRange.create(segmentInDocument.startOffset + commonPrefixLength, segmentInDocument.endOffset - commonSuffixLength)
    // In that example, the changed part of newContent is [2,3), which is "X".
    val changedSegmentInNewContent = TextRange.create(commonPrefixLength, newContent.length - commonSuffixLength)
    for (child: ASTNode in nodes) {
      // Each literal that overlaps the changed range has its overlapped part replaced by the same
      // changed fragment of newContent.
      child.textRange.intersection(changedSegmentInDocument)?.let { intersectionInDocument ->
        val intersectionInNode = intersectionInDocument.shiftLeft(child.textRange.startOffset)
        val newContentFragment = changedSegmentInNewContent.substring(newContent)
        val newNodeText = intersectionInNode.replace(child.text, /*replacement*/newContentFragment)
        handleLiteralContentChange(child, newNodeText, unreliable)
      }
    }
    return this
  }

  /**
   * The prefix kinds are compared by identity. A non-raw candidate also has to be quoted;
   * otherwise newContent is returned unchanged.
   */
  fun detectActualContent(parsedLiteral: T, newContent: String): String {
    val parsedLiteralNewContent: CidrStringLiteral = CidrStringLiteralUtil.parseStringLiteral(stringCodec, newContent)
    val equalPrefixes = parsedLiteral.prefix === parsedLiteralNewContent.prefix &&
                        (parsedLiteral.prefix.isRaw || StringUtil.isQuotedString(newContent))
    return if (equalPrefixes) parsedLiteralNewContent.contents else newContent
  }

}
