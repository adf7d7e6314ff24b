// Stand-in for the IntelliJ platform's project lifetime: projects of this host live as long as it runs.
package com.intellij.openapi.rd.util

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime

val Project.lifetime: Lifetime get() = Lifetime.Eternal
