/*
 * Passes AttributeInfoValue objects as JNA pointers. lower returns what callWithPointer yields for
 * an identity block, and lift wraps a pointer in a new AttributeInfoValue. read and write carry
 * the pointer in the buffer as an 8-byte long.
 */
package peltador

import com.sun.jna.Pointer
import okio.Buffer

public object FfiConverterTypeAttributeInfoValue: FfiConverter<AttributeInfoValue, Pointer> {
    override fun lower(value: AttributeInfoValue): Pointer {
        return value.callWithPointer { pointer -> pointer }
    }


    override fun lift(value: Pointer): AttributeInfoValue {
        return AttributeInfoValue(value)
    }

    override fun read(buf: Buffer): AttributeInfoValue {
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: AttributeInfoValue) = 8

    override fun write(value: AttributeInfoValue, buf: Buffer) {
        // Pointers are written as 8-byte longs.
        buf.writeLong(lower(value).toLong())
    }
}
