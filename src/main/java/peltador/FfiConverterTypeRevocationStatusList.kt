/*
 * Passes RevocationStatusList handles by pointer; inside buffers the pointer travels as an 8-byte
 * Long.
 */
package peltador

import com.sun.jna.Pointer
import okio.Buffer

object FfiConverterTypeRevocationStatusList : FfiConverter<RevocationStatusList, Pointer> {
    override fun lower(value: RevocationStatusList): Pointer {
        // Borrows the pointer through callWithPointer, which throws IllegalStateException if the
        // handle was destroyed.
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): RevocationStatusList {
        // Each lift creates a fresh handle over the pointer.
        return RevocationStatusList(value)
    }

    override fun read(buf: Buffer): RevocationStatusList {
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: RevocationStatusList) = 8

    override fun write(value: RevocationStatusList, buf: Buffer) {
        buf.writeLong(lower(value).toLong())
    }
}
