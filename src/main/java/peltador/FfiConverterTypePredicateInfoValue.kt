/*
 * Moves a PredicateInfoValue across the native boundary by pointer: lower returns the pointer
 * handed to callWithPointer, lift wraps a pointer, and read and write carry it as an 8-byte long.
 */
package peltador

import com.sun.jna.Pointer

import okio.Buffer

object FfiConverterTypePredicateInfoValue: FfiConverter<PredicateInfoValue, Pointer> {
    override fun lower(value: PredicateInfoValue): Pointer {
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): PredicateInfoValue {
        return PredicateInfoValue(value)
    }

    override fun read(buf: Buffer): PredicateInfoValue {
        // Pointers are read as 8 bytes.
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: PredicateInfoValue) = 8

    override fun write(value: PredicateInfoValue, buf: Buffer) {
        // Pointers are written as 8 bytes.
        buf.writeLong(lower(value).toLong())
    }
}
