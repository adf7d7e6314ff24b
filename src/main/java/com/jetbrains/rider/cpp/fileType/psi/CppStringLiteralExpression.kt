/*
 * PSI for a run of string literal tokens, built over the AST node from CppParserDefinition and
 * supplying the shared CppStringCodec.STRING_CODEC as its codec.
 */
package com.jetbrains.rider.cpp.fileType.psi

import com.intellij.cidr.cpp.psi.CidrStringLiteralExpression
import com.intellij.lang.ASTNode
import com.jetbrains.rider.cpp.fileType.psi.utils.CppStringCodec
import com.jetbrains.rider.cpp.fileType.psi.utils.CppStringLiteral

class CppStringLiteralExpression(override val node: ASTNode) : CidrStringLiteralExpression<CppStringLiteral> {
  override val stringCodec: CppStringCodec = CppStringCodec.STRING_CODEC
}
