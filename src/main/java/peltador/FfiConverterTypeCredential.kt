/*
 * Passes Credential objects as JNA pointers. lift wraps a pointer, and lower returns the pointer
 * obtained through callWithPointer. In a buffer the pointer travels as an 8-byte long, which
 * matches allocationSize.
 */
package peltador

import com.sun.jna.Pointer
import okio.Buffer

public object FfiConverterTypeCredential: FfiConverter<Credential, Pointer> {
    override fun lower(value: Credential): Pointer {
        return value.callWithPointer { pointer -> pointer }
    }


    override fun lift(value: Pointer): Credential {
        return Credential(value)
    }

    override fun read(buf: Buffer): Credential {
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: Credential) = 8

    override fun write(value: Credential, buf: Buffer) {
        // Pointers are written as 8-byte longs.
        buf.writeLong(lower(value).toLong())
    }
}
