/*
 * Defines a protocol extension that holds C++ typing-assist and formatting settings as optional
 * reactive properties, one per setting, so both ends of an rd connection can read and observe the
 * same values. The public no-argument constructor creates each property with the marshaller for
 * its value type. The two init blocks then flag each property for nested optimisation and register
 * it under a fixed name as a bindable child. Once the extension is bound, a value set on one side
 * reaches the other through that child. deepClone and print walk the same list of properties in
 * the same order, so adding a setting means changing each of those lists together.
 */
package com.intellij.cpp.common.protocol.model

import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.base.ISerializersOwner
import com.jetbrains.rd.framework.base.RdExtBase
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.string.PrettyPrinter

/**
 * The primary constructor is private, so instances come only from the no-argument constructor or
 * from deepClone passing in cloned properties. The parameter order here is the contract both of
 * them follow. Arguments are positional and many neighbours share a type, so a swap would still
 * compile but would silently mix up settings.
 */
class CppTypingAssistSettingsSyncModel private constructor(
  private val _isReady: RdOptionalProperty<Boolean>,
  private val _smartBackspaceMode: RdOptionalProperty<RdSmartBackspaceMode>,
  private val _indentPreprocessorDirectives: RdOptionalProperty<RdPreprocessorIndent>,
  private val _hasSpaceBeforeStatementParentheses: RdOptionalProperty<Boolean>,
  private val _typeDeclarationBracesStyle: RdOptionalProperty<RdBraceFormatStyle>,
  private val _invocableDeclarationBracesStyle: RdOptionalProperty<RdBraceFormatStyle>,
  private val _anonymousMethodDeclarationBracesStyle: RdOptionalProperty<RdBraceFormatStyle>,
  private val _caseBlockBracesStyle: RdOptionalProperty<RdBraceFormatStyle>,
  private val _otherBracesStyle: RdOptionalProperty<RdBraceFormatStyle>,
  private val _namespaceDeclarationBracesStyle: RdOptionalProperty<RdBraceFormatStyle>,
  private val _requiresExpressionBracesStyle: RdOptionalProperty<RdBraceFormatStyle>,
  private val _expressionBracesStyle: RdOptionalProperty<RdParsFormatStyle>,
  private val _indentCaseFromSwitch: RdOptionalProperty<Boolean>,
  private val _indentAccessSpecifiersFromClass: RdOptionalProperty<Boolean>,
  private val _indentClassMembersFromAccessSpecifiers: RdOptionalProperty<Boolean>,
  private val _namespaceIndentation: RdOptionalProperty<RdNamespaceIndentationKind>,
  private val _placeNamespaceDefinitionsOnTheSameLine: RdOptionalProperty<Boolean>,
  private val _virtualSpaceOnEnter: RdOptionalProperty<Boolean>,
  private val _insertAsteriskInBlockComments: RdOptionalProperty<Boolean>,
  private val _braceInsertType: RdOptionalProperty<RdSmartBraceInsertType>,
  private val _smartIndentOnEnter: RdOptionalProperty<Boolean>,
  private val _reindentBlockOnRBrace: RdOptionalProperty<Boolean>,
  private val _generateDocumentationComment: RdOptionalProperty<Boolean>
) : RdExtBase() {
  //companion
  
  companion object : ISerializersOwner {
    /**
     * Nothing is registered here. Each property value is written through the marshaller given to
     * its RdOptionalProperty in the secondary constructor, so these values need no polymorphic
     * type lookup.
     */
    override fun registerSerializersCore(serializers: ISerializers)  {
    }
    
    
    /**
     * Fingerprint of the model's shape, returned by the instance override below. The two sides of
     * the protocol compare it so that a mismatch between models built from different definitions
     * can be detected instead of data being misread. Treat it as fixed data, not as a value to
     * edit by hand.
     */
    const val serializationHash = -389214492854315372L
    
  }
  // Both overrides point at the companion, so every instance reports the same serializer owner and
  // the same hash.
  override val serializersOwner: ISerializersOwner get() = CppTypingAssistSettingsSyncModel
  override val serializationHash: Long get() = CppTypingAssistSettingsSyncModel.serializationHash
  
  //fields
  val isReady: IOptProperty<Boolean> get() = _isReady
  // Each public getter exposes its backing RdOptionalProperty only through the IOptProperty
  // interface. Callers can read, set and observe a setting but cannot reach the implementation
  // type. A property holds no value until some side assigns one, so readers must handle the unset
  // case.
  val smartBackspaceMode: IOptProperty<RdSmartBackspaceMode> get() = _smartBackspaceMode
  val indentPreprocessorDirectives: IOptProperty<RdPreprocessorIndent> get() = _indentPreprocessorDirectives
  val hasSpaceBeforeStatementParentheses: IOptProperty<Boolean> get() = _hasSpaceBeforeStatementParentheses
  val typeDeclarationBracesStyle: IOptProperty<RdBraceFormatStyle> get() = _typeDeclarationBracesStyle
  val invocableDeclarationBracesStyle: IOptProperty<RdBraceFormatStyle> get() = _invocableDeclarationBracesStyle
  val anonymousMethodDeclarationBracesStyle: IOptProperty<RdBraceFormatStyle> get() = _anonymousMethodDeclarationBracesStyle
  val caseBlockBracesStyle: IOptProperty<RdBraceFormatStyle> get() = _caseBlockBracesStyle
  val otherBracesStyle: IOptProperty<RdBraceFormatStyle> get() = _otherBracesStyle
  val namespaceDeclarationBracesStyle: IOptProperty<RdBraceFormatStyle> get() = _namespaceDeclarationBracesStyle
  val requiresExpressionBracesStyle: IOptProperty<RdBraceFormatStyle> get() = _requiresExpressionBracesStyle
  // Unlike the brace settings above it, this one carries RdParsFormatStyle, which matches the
  // marshaller the secondary constructor gives its property.
  val expressionBracesStyle: IOptProperty<RdParsFormatStyle> get() = _expressionBracesStyle
  val indentCaseFromSwitch: IOptProperty<Boolean> get() = _indentCaseFromSwitch
  val indentAccessSpecifiersFromClass: IOptProperty<Boolean> get() = _indentAccessSpecifiersFromClass
  val indentClassMembersFromAccessSpecifiers: IOptProperty<Boolean> get() = _indentClassMembersFromAccessSpecifiers
  val namespaceIndentation: IOptProperty<RdNamespaceIndentationKind> get() = _namespaceIndentation
  val placeNamespaceDefinitionsOnTheSameLine: IOptProperty<Boolean> get() = _placeNamespaceDefinitionsOnTheSameLine
  val virtualSpaceOnEnter: IOptProperty<Boolean> get() = _virtualSpaceOnEnter
  val insertAsteriskInBlockComments: IOptProperty<Boolean> get() = _insertAsteriskInBlockComments
  val braceInsertType: IOptProperty<RdSmartBraceInsertType> get() = _braceInsertType
  val smartIndentOnEnter: IOptProperty<Boolean> get() = _smartIndentOnEnter
  val reindentBlockOnRBrace: IOptProperty<Boolean> get() = _reindentBlockOnRBrace
  val generateDocumentationComment: IOptProperty<Boolean> get() = _generateDocumentationComment
  //initializer
  init {
    // Runs for every instance, clones included, because both constructors end in the primary one.
    // Turning on nested optimisation tells each property not to identify and bind its value as a
    // nested entity, since every value here is a boolean or a type written through its own
    // marshaller.
    _isReady.setOptimizeNested(true)
    _smartBackspaceMode.setOptimizeNested(true)
    _indentPreprocessorDirectives.setOptimizeNested(true)
    _hasSpaceBeforeStatementParentheses.setOptimizeNested(true)
    _typeDeclarationBracesStyle.setOptimizeNested(true)
    _invocableDeclarationBracesStyle.setOptimizeNested(true)
    _anonymousMethodDeclarationBracesStyle.setOptimizeNested(true)
    _caseBlockBracesStyle.setOptimizeNested(true)
    _otherBracesStyle.setOptimizeNested(true)
    _namespaceDeclarationBracesStyle.setOptimizeNested(true)
    _requiresExpressionBracesStyle.setOptimizeNested(true)
    _expressionBracesStyle.setOptimizeNested(true)
    _indentCaseFromSwitch.setOptimizeNested(true)
    _indentAccessSpecifiersFromClass.setOptimizeNested(true)
    _indentClassMembersFromAccessSpecifiers.setOptimizeNested(true)
    _namespaceIndentation.setOptimizeNested(true)
    _placeNamespaceDefinitionsOnTheSameLine.setOptimizeNested(true)
    _virtualSpaceOnEnter.setOptimizeNested(true)
    _insertAsteriskInBlockComments.setOptimizeNested(true)
    _braceInsertType.setOptimizeNested(true)
    _smartIndentOnEnter.setOptimizeNested(true)
    _reindentBlockOnRBrace.setOptimizeNested(true)
    _generateDocumentationComment.setOptimizeNested(true)
  }
  
  // Must run after the block above, so each property is already configured when it becomes a
  // child. The string keys name the children when the extension binds. They must be unique and
  // identical on both sides of the protocol, and renaming one breaks the pairing for that setting.
  init {
    bindableChildren.add("isReady" to _isReady)
    bindableChildren.add("smartBackspaceMode" to _smartBackspaceMode)
    bindableChildren.add("indentPreprocessorDirectives" to _indentPreprocessorDirectives)
    bindableChildren.add("hasSpaceBeforeStatementParentheses" to _hasSpaceBeforeStatementParentheses)
    bindableChildren.add("typeDeclarationBracesStyle" to _typeDeclarationBracesStyle)
    bindableChildren.add("invocableDeclarationBracesStyle" to _invocableDeclarationBracesStyle)
    bindableChildren.add("anonymousMethodDeclarationBracesStyle" to _anonymousMethodDeclarationBracesStyle)
    bindableChildren.add("caseBlockBracesStyle" to _caseBlockBracesStyle)
    bindableChildren.add("otherBracesStyle" to _otherBracesStyle)
    bindableChildren.add("namespaceDeclarationBracesStyle" to _namespaceDeclarationBracesStyle)
    bindableChildren.add("requiresExpressionBracesStyle" to _requiresExpressionBracesStyle)
    bindableChildren.add("expressionBracesStyle" to _expressionBracesStyle)
    bindableChildren.add("indentCaseFromSwitch" to _indentCaseFromSwitch)
    bindableChildren.add("indentAccessSpecifiersFromClass" to _indentAccessSpecifiersFromClass)
    bindableChildren.add("indentClassMembersFromAccessSpecifiers" to _indentClassMembersFromAccessSpecifiers)
    bindableChildren.add("namespaceIndentation" to _namespaceIndentation)
    bindableChildren.add("placeNamespaceDefinitionsOnTheSameLine" to _placeNamespaceDefinitionsOnTheSameLine)
    bindableChildren.add("virtualSpaceOnEnter" to _virtualSpaceOnEnter)
    bindableChildren.add("insertAsteriskInBlockComments" to _insertAsteriskInBlockComments)
    bindableChildren.add("braceInsertType" to _braceInsertType)
    bindableChildren.add("smartIndentOnEnter" to _smartIndentOnEnter)
    bindableChildren.add("reindentBlockOnRBrace" to _reindentBlockOnRBrace)
    bindableChildren.add("generateDocumentationComment" to _generateDocumentationComment)
  }
  
  //secondary constructor
  constructor(
  ) : this (
    RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
    RdOptionalProperty<RdSmartBackspaceMode>(RdSmartBackspaceMode.marshaller),
    RdOptionalProperty<RdPreprocessorIndent>(RdPreprocessorIndent.marshaller),
    RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
    RdOptionalProperty<RdBraceFormatStyle>(RdBraceFormatStyle.marshaller),
    RdOptionalProperty<RdBraceFormatStyle>(RdBraceFormatStyle.marshaller),
    RdOptionalProperty<RdBraceFormatStyle>(RdBraceFormatStyle.marshaller),
    RdOptionalProperty<RdBraceFormatStyle>(RdBraceFormatStyle.marshaller),
    RdOptionalProperty<RdBraceFormatStyle>(RdBraceFormatStyle.marshaller),
    RdOptionalProperty<RdBraceFormatStyle>(RdBraceFormatStyle.marshaller),
    RdOptionalProperty<RdBraceFormatStyle>(RdBraceFormatStyle.marshaller),
    RdOptionalProperty<RdParsFormatStyle>(RdParsFormatStyle.marshaller),
    RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
    RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
    RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
    RdOptionalProperty<RdNamespaceIndentationKind>(RdNamespaceIndentationKind.marshaller),
    RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
    RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
    RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
    RdOptionalProperty<RdSmartBraceInsertType>(RdSmartBraceInsertType.marshaller),
    RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
    RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool),
    RdOptionalProperty<Boolean>(FrameworkMarshallers.Bool)
    )
  
  
  //pretty print
  override fun print(printer: PrettyPrinter)  {
    // Produces a multi-line dump: the class name with an opening parenthesis, one indented "name =
    // value" line per setting, then a closing parenthesis. Each property prints itself, so an
    // unset setting shows whatever its own print writes when it holds no value.
    printer.println("CppTypingAssistSettingsSyncModel (")
    // Inside this lambda the printer is the receiver, so print and println need no target here.
    // The property calls still pass printer explicitly so that they write into the same indented
    // output.
    printer.indent {
      print("isReady = "); _isReady.print(printer); println()
      print("smartBackspaceMode = "); _smartBackspaceMode.print(printer); println()
      print("indentPreprocessorDirectives = "); _indentPreprocessorDirectives.print(printer); println()
      print("hasSpaceBeforeStatementParentheses = "); _hasSpaceBeforeStatementParentheses.print(printer); println()
      print("typeDeclarationBracesStyle = "); _typeDeclarationBracesStyle.print(printer); println()
      print("invocableDeclarationBracesStyle = "); _invocableDeclarationBracesStyle.print(printer); println()
      print("anonymousMethodDeclarationBracesStyle = "); _anonymousMethodDeclarationBracesStyle.print(printer); println()
      print("caseBlockBracesStyle = "); _caseBlockBracesStyle.print(printer); println()
      print("otherBracesStyle = "); _otherBracesStyle.print(printer); println()
      print("namespaceDeclarationBracesStyle = "); _namespaceDeclarationBracesStyle.print(printer); println()
      print("requiresExpressionBracesStyle = "); _requiresExpressionBracesStyle.print(printer); println()
      print("expressionBracesStyle = "); _expressionBracesStyle.print(printer); println()
      print("indentCaseFromSwitch = "); _indentCaseFromSwitch.print(printer); println()
      print("indentAccessSpecifiersFromClass = "); _indentAccessSpecifiersFromClass.print(printer); println()
      print("indentClassMembersFromAccessSpecifiers = "); _indentClassMembersFromAccessSpecifiers.print(printer); println()
      print("namespaceIndentation = "); _namespaceIndentation.print(printer); println()
      print("placeNamespaceDefinitionsOnTheSameLine = "); _placeNamespaceDefinitionsOnTheSameLine.print(printer); println()
      print("virtualSpaceOnEnter = "); _virtualSpaceOnEnter.print(printer); println()
      print("insertAsteriskInBlockComments = "); _insertAsteriskInBlockComments.print(printer); println()
      print("braceInsertType = "); _braceInsertType.print(printer); println()
      print("smartIndentOnEnter = "); _smartIndentOnEnter.print(printer); println()
      print("reindentBlockOnRBrace = "); _reindentBlockOnRBrace.print(printer); println()
      print("generateDocumentationComment = "); _generateDocumentationComment.print(printer); println()
    }
    // Written without a trailing newline, so the caller decides what follows the closing
    // parenthesis.
    printer.print(")")
  }
  //deepClone
  override fun deepClone(): CppTypingAssistSettingsSyncModel   {
    // Builds the copy through the private constructor, with each property deep-cloned in parameter
    // order, so this argument list must mirror the constructor exactly. The init blocks run again
    // on the new instance. As a result the cloned properties get the nested flag and their child
    // names just as freshly built ones do.
    return CppTypingAssistSettingsSyncModel(
      _isReady.deepClonePolymorphic(),
      _smartBackspaceMode.deepClonePolymorphic(),
      _indentPreprocessorDirectives.deepClonePolymorphic(),
      _hasSpaceBeforeStatementParentheses.deepClonePolymorphic(),
      _typeDeclarationBracesStyle.deepClonePolymorphic(),
      _invocableDeclarationBracesStyle.deepClonePolymorphic(),
      _anonymousMethodDeclarationBracesStyle.deepClonePolymorphic(),
      _caseBlockBracesStyle.deepClonePolymorphic(),
      _otherBracesStyle.deepClonePolymorphic(),
      _namespaceDeclarationBracesStyle.deepClonePolymorphic(),
      _requiresExpressionBracesStyle.deepClonePolymorphic(),
      _expressionBracesStyle.deepClonePolymorphic(),
      _indentCaseFromSwitch.deepClonePolymorphic(),
      _indentAccessSpecifiersFromClass.deepClonePolymorphic(),
      _indentClassMembersFromAccessSpecifiers.deepClonePolymorphic(),
      _namespaceIndentation.deepClonePolymorphic(),
      _placeNamespaceDefinitionsOnTheSameLine.deepClonePolymorphic(),
      _virtualSpaceOnEnter.deepClonePolymorphic(),
      _insertAsteriskInBlockComments.deepClonePolymorphic(),
      _braceInsertType.deepClonePolymorphic(),
      _smartIndentOnEnter.deepClonePolymorphic(),
      _reindentBlockOnRBrace.deepClonePolymorphic(),
      _generateDocumentationComment.deepClonePolymorphic()
    )
  }
  //threading
  override val extThreading: ExtThreadingKind get() = ExtThreadingKind.Default
}
