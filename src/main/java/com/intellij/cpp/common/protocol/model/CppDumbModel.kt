/*
 * Defines a protocol extension model with two bound children: an optional Boolean readiness flag,
 * and a call that takes a CppRdExampleRequest and answers with a CppRdExampleResponse. The
 * no-argument constructor supplies FrameworkMarshallers.Bool for the flag and passes the
 * companions of the two data classes as the call's marshallers. Both children are listed by name
 * in bindableChildren, so they bind together with the model. The companion has no create method,
 * so instances come from the Solution extension getter.
 */
package com.intellij.cpp.common.protocol.model

import com.jetbrains.rd.framework.FrameworkMarshallers
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.framework.base.ISerializersOwner
import com.jetbrains.rd.framework.base.RdExtBase
import com.jetbrains.rd.framework.base.deepClonePolymorphic
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.string.PrettyPrinter

class CppDumbModel private constructor(
    private val _isBackendReady: RdOptionalProperty<Boolean>,
    private val _doRequest: RdCall<CppRdExampleRequest, CppRdExampleResponse>
) : RdExtBase() {
    //companion
    
    companion object : ISerializersOwner {
        
        override fun registerSerializersCore(serializers: ISerializers)  {
        }
        
        
        const val serializationHash = 608874348969413090L
        
    }
    override val serializersOwner: ISerializersOwner get() = CppDumbModel
    override val serializationHash: Long get() = CppDumbModel.serializationHash
    
    //fields
    val isBackendReady: IOptProperty<Boolean> get() = _isBackendReady
    /**
     * The call is exposed as its concrete RdCall type, while the flag is exposed only through the
     * IOptProperty interface.
     */
    val doRequest: RdCall<CppRdExampleRequest, CppRdExampleResponse> get() = _doRequest
    //initializer
    init {
        // Only the flag gets optimizeNested; the call is left as it is.
        _isBackendReady.optimizeNested = true
    }
    
    init {
        bindableChildren.add("isBackendReady" to _isBackendReady)
        // The order of these entries follows the order of the fields, and print writes them in the
        // same order.
        bindableChildren.add("doRequest" to _doRequest)
    }
    //secondary constructor
    internal constructor(
    ) : this(
        RdOptionalProperty(FrameworkMarshallers.Bool),
        RdCall(CppRdExampleRequest, CppRdExampleResponse)
    )
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CppDumbModel (")
        printer.indent {
            print("isBackendReady = "); _isBackendReady.print(printer); println()
            print("doRequest = "); _doRequest.print(printer); println()
        }
        printer.print(")")
    }
    //deepClone
    override fun deepClone(): CppDumbModel   {
        // Both children are cloned with deepClonePolymorphic and passed to the primary constructor
        // in the same order as its parameters.
        return CppDumbModel(
            _isBackendReady.deepClonePolymorphic(),
            _doRequest.deepClonePolymorphic()
        )
    }
    
    override val extThreading: ExtThreadingKind get() = ExtThreadingKind.Default
    
}
