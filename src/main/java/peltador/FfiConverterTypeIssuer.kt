/*
 * Moves an Issuer object across the native boundary as a raw pointer, either directly through lift
 * and lower or as an 8-byte long inside a buffer through read and write.
 */
package peltador

import com.sun.jna.Pointer

import okio.Buffer

object FfiConverterTypeIssuer: FfiConverter<Issuer, Pointer> {
    override fun lower(value: Issuer): Pointer {
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): Issuer {
        return Issuer(value)
    }

    override fun read(buf: Buffer): Issuer {
        // Pointers are read as 8 bytes.
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: Issuer) = 8

    override fun write(value: Issuer, buf: Buffer) {
        // Pointers are written as 8 bytes.
        buf.writeLong(lower(value).toLong())
    }
}
