/*
 * Defines a protocol extension model with one bound child: an optional property holding an
 * RdClionEngineKind. The companion builds instances. create adds the IdeRoot serializers to the
 * protocol's serializer table and then returns a fresh model, and createModel simply forwards to
 * create. The init blocks turn on nested optimization for the property and list it in
 * bindableChildren, so binding the model also binds the property. print and deepClone each walk
 * that same single child.
 */
package com.intellij.cpp.common.protocol.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.base.ISerializersOwner
import com.jetbrains.rd.framework.base.RdExtBase
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.ide.model.IdeRoot
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.string.PrettyPrinter

class CppBackendInfoModel private constructor(
    private val _clionEngineKind: RdOptionalProperty<RdClionEngineKind>
) : RdExtBase() {
    //companion
    
    companion object : ISerializersOwner {
        
        override fun registerSerializersCore(serializers: ISerializers)  {
        }
        
        
        
        
        @JvmStatic
        @JvmName("internalCreateModel")
        @Deprecated("Use create instead", ReplaceWith("create(lifetime, protocol)"))
        internal fun createModel(lifetime: Lifetime, protocol: IProtocol): CppBackendInfoModel  {
            // This exists only as a deprecated alias that the JVM sees as internalCreateModel. It
            // adds no behaviour of its own.
            return create(lifetime, protocol)
        }
        
        @JvmStatic
        @Deprecated("Use protocol.cppBackendInfoModel or revise the extension scope instead", ReplaceWith("protocol.cppBackendInfoModel"))
        fun create(lifetime: Lifetime, protocol: IProtocol): CppBackendInfoModel  {
            // The serializers are registered before the model is constructed. The lifetime
            // argument is not used in this body.
            IdeRoot.register(protocol.serializers)
            
            return CppBackendInfoModel()
        }
        
        
        /**
         * The instance-level serializationHash override below returns this same constant.
         */
        const val serializationHash = 4847999003053576481L
        
    }
    override val serializersOwner: ISerializersOwner get() = CppBackendInfoModel
    override val serializationHash: Long get() = CppBackendInfoModel.serializationHash
    
    //fields
    val clionEngineKind: IOptProperty<RdClionEngineKind> get() = _clionEngineKind
    //initializer
    init {
        _clionEngineKind.optimizeNested = true
    }
    
    init {
        // The string is the child's key in bindableChildren. The property only takes part in
        // binding once it is listed here.
        bindableChildren.add("clionEngineKind" to _clionEngineKind)
    }
    //secondary constructor
    private constructor(
    ) : this(
        RdOptionalProperty(RdClionEngineKind.marshaller)
    )
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CppBackendInfoModel (")
        printer.indent {
            // The print calls inside the indent block go to the printer, so the field appears one
            // level deeper than the header.
            print("clionEngineKind = "); _clionEngineKind.print(printer); println()
        }
        printer.print(")")
    }
    //deepClone
    override fun deepClone(): CppBackendInfoModel   {
        // deepClonePolymorphic is applied to the property, and the result is passed to the primary
        // constructor. The init blocks then run again on the clone.
        return CppBackendInfoModel(
            _clionEngineKind.deepClonePolymorphic()
        )
    }
    
    override val extThreading: ExtThreadingKind get() = ExtThreadingKind.Default
    
}
