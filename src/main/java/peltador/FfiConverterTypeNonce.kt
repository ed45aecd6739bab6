/*
 * Converts a Nonce to and from its native pointer, and writes it into buffers as a fixed 8-byte
 * long.
 */
package peltador

import com.sun.jna.Pointer

import okio.Buffer

object FfiConverterTypeNonce: FfiConverter<Nonce, Pointer> {
    override fun lower(value: Nonce): Pointer {
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): Nonce {
        return Nonce(value)
    }

    override fun read(buf: Buffer): Nonce {
        // Pointers are read as 8 bytes.
        return lift(buf.readLong().toPointer())
    }

    /**
     * Fixed at 8 to match the single writeLong in write.
     */
    override fun allocationSize(value: Nonce) = 8

    override fun write(value: Nonce, buf: Buffer) {
        // Pointers are written as 8 bytes.
        buf.writeLong(lower(value).toLong())
    }
}
