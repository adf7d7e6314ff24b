/*
 * A PSI file that only wraps the root AST node it is given.
 */
package com.jetbrains.rider.cpp.fileType.psi

import com.intellij.lang.ASTNode
import com.intellij.psi.PsiFile

class CppFile(override val node: ASTNode) : PsiFile
