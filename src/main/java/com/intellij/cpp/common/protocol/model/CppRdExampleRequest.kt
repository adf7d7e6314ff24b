/*
 * Carries one Int across the protocol and serves as the request type of the CppDumbModel call. The
 * companion object is its marshaller: write puts number into the buffer as an Int, and read takes
 * exactly one Int back. Both sides must therefore keep this single-field layout in step. equals,
 * hashCode and print are written out by hand, and each one uses only number.
 */
package com.intellij.cpp.common.protocol.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class CppRdExampleRequest (
        val number: Int
) : IPrintable {
    //companion
    
    companion object : IMarshaller<CppRdExampleRequest> {
        override val _type: KClass<CppRdExampleRequest> = CppRdExampleRequest::class
        /**
         * A new RdId is built on every access, but it always wraps the same fixed value.
         */
        override val id: RdId get() = RdId(880253361363736903L)
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): CppRdExampleRequest  {
            // Reads must mirror write exactly; adding a field means changing both methods in the
            // same order.
            val number = buffer.readInt()
            return CppRdExampleRequest(number)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: CppRdExampleRequest)  {
            buffer.writeInt(value.number)
        }
        
        
    }
    //equals trait
    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // Exact class equality is checked before the cast below, so that cast cannot fail.
        if (other == null || other.javaClass != this.javaClass) return false
        
        other as CppRdExampleRequest
        
        if (number != other.number) return false
        
        return true
    }
    //hash code trait
    override fun hashCode(): Int  {
        var __r = 0
        // With one field the result is just number.hashCode(); for example, number 7 gives 0*31 +
        // 7 = 7.
        __r = __r*31 + number.hashCode()
        return __r
    }
    //pretty print
    override fun print(printer: PrettyPrinter)  {
        printer.println("CppRdExampleRequest (")
        printer.indent {
            print("number = "); number.print(printer); println()
        }
        printer.print(")")
    }
}
