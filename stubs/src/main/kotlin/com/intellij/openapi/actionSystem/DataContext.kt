// Stand-in for the IntelliJ platform's data context of an action.
package com.intellij.openapi.actionSystem

interface DataContext
