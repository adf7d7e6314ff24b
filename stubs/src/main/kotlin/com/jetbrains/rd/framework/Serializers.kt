// Stand-in for the rd protocol library: marshallers, the byte buffer they write to, the serializers registry and an in-process protocol.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlin.reflect.KClass

data class RdId(val hash: Long)

class SerializationCtx(val serializers: ISerializers)

class AbstractBuffer {
  private val bytes = ByteArrayOutputStream()
  private val output = DataOutputStream(bytes)
  /**
   * Reads come from a snapshot of the bytes taken at the first read. They start at offset zero
   * with no rewind and miss any later write, unlike rd's buffer, which reads and writes one store
   * at a movable position.
   */
  private val input by lazy { DataInputStream(ByteArrayInputStream(bytes.toByteArray())) }

  fun writeInt(value: Int) = output.writeInt(value)
  fun readInt(): Int = input.readInt()
  fun writeLong(value: Long) = output.writeLong(value)
  fun readLong(): Long = input.readLong()
  fun writeBoolean(value: Boolean) = output.writeBoolean(value)
  fun readBoolean(): Boolean = input.readBoolean()
}

interface IMarshaller<T : Any> {
  val _type: KClass<T>
  val id: RdId

  fun read(ctx: SerializationCtx, buffer: AbstractBuffer): T

  fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T)
}

interface ISerializers {
  val marshallers: Collection<IMarshaller<*>>

  fun register(marshaller: IMarshaller<*>)

  fun writePolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, value: Any)

  fun readPolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer): Any
}

class Serializers : ISerializers {
  private val byId = LinkedHashMap<RdId, IMarshaller<*>>()

  override val marshallers: Collection<IMarshaller<*>> get() = byId.values

  override fun register(marshaller: IMarshaller<*>) {
    byId.putIfAbsent(marshaller.id, marshaller)
  }

  override fun writePolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, value: Any) {
    @Suppress("UNCHECKED_CAST")
    val marshaller = byId.values.first { it._type.isInstance(value) } as IMarshaller<Any>
    buffer.writeLong(marshaller.id.hash)
    marshaller.write(ctx, buffer, value)
  }

  override fun readPolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer): Any {
    val id = RdId(buffer.readLong())
    return (byId[id] ?: error("no marshaller registered for $id")).read(ctx, buffer)
  }
}

object FrameworkMarshallers {
  val Bool: IMarshaller<Boolean> = object : IMarshaller<Boolean> {
    override val _type = Boolean::class
    override val id = RdId(Boolean::class.java.name.hashCode().toLong())
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = buffer.readBoolean()
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: Boolean) = buffer.writeBoolean(value)
  }

  inline fun <reified T : Enum<T>> enum(): IMarshaller<T> = object : IMarshaller<T> {
    override val _type = T::class
    override val id = RdId(T::class.java.name.hashCode().toLong())
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): T = enumValues<T>()[buffer.readInt()]
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T) = buffer.writeInt(value.ordinal)
  }
}

/** Writes [value] through [marshaller] into a buffer and reads it back, as the other side of the protocol would. */
fun <T : Any> IMarshaller<T>.transfer(value: T, serializers: ISerializers = Serializers()): T {
  val ctx = SerializationCtx(serializers)
  val buffer = AbstractBuffer()
  write(ctx, buffer, value)
  return read(ctx, buffer)
}

interface IProtocol {
  val serializers: ISerializers
  val lifetime: Lifetime

  fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T
}

class Protocol : IProtocol {
  override val serializers: ISerializers = Serializers()
  override val lifetime: Lifetime = Lifetime.Eternal
  private val extensions = HashMap<KClass<*>, Any>()

  @Synchronized
  override fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T = clazz.java.cast(extensions.getOrPut(clazz, create))
}

/** Registers the marshallers of the types listed, one class name a line, in the resource [resourcePath]. */
open class MarhallersProviderFromResourcesBase(private val resourcePath: String) {
  fun registerMarshallers(serializers: ISerializers) {
    val text = javaClass.classLoader.getResource(resourcePath)?.readText() ?: error("$resourcePath not found")
    for (name in text.lines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
      val companion = Class.forName(name).getField("Companion").get(null)
      serializers.register(companion as? IMarshaller<*> ?: companion.javaClass.getMethod("getMarshaller").invoke(companion) as IMarshaller<*>)
    }
  }
}
