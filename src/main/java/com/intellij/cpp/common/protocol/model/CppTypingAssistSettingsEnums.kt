/*
 * Enumerations for C++ typing-assist options: smart Backspace, preprocessor and namespace
 * indentation, brace and parenthesis layout, and smart brace insertion. Each has a companion
 * marshaller from FrameworkMarshallers.enum, the serializer the rd protocol uses for that type.
 */
package com.intellij.cpp.common.protocol.model

import com.jetbrains.rd.framework.FrameworkMarshallers

enum class RdSmartBackspaceMode {
  OFF,
  AUTOINDENT,
  INDENT;
  
  companion object { val marshaller = FrameworkMarshallers.enum<RdSmartBackspaceMode>() }
}

enum class RdPreprocessorIndent {
  None,
  Normal,
  LeaveAsIs;
  
  companion object { val marshaller = FrameworkMarshallers.enum<RdPreprocessorIndent>() }
}

enum class RdBraceFormatStyle {
  END_OF_LINE,
  END_OF_LINE_NO_SPACE,
  NEXT_LINE,
  NEXT_LINE_SHIFTED,
  NEXT_LINE_SHIFTED_2;
  
  companion object { val marshaller = FrameworkMarshallers.enum<RdBraceFormatStyle>() }
}

enum class RdParsFormatStyle {
  INSIDE,
  OUTSIDE,
  OUTSIDE_AND_INSIDE,
  NONE;
  
  companion object { val marshaller = FrameworkMarshallers.enum<RdParsFormatStyle>() }
}

enum class RdNamespaceIndentationKind {
  None,
  Inner,
  All;
  
  companion object { val marshaller = FrameworkMarshallers.enum<RdNamespaceIndentationKind>() }
}

enum class RdSmartBraceInsertType {
  DISABLED,
  ON_LBRACE,
  ON_ENTER,
  ON_ENTER_OR_LBRACE;
  
  companion object { val marshaller = FrameworkMarshallers.enum<RdSmartBraceInsertType>() }
}
