/*
 * Passes a LinkSecret across the native boundary as its raw pointer, or, inside a buffer, as that
 * pointer stored in an 8-byte long.
 */
package peltador

import com.sun.jna.Pointer

import okio.Buffer

object FfiConverterTypeLinkSecret: FfiConverter<LinkSecret, Pointer> {
    override fun lower(value: LinkSecret): Pointer {
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): LinkSecret {
        // Builds a new LinkSecret wrapper around the given pointer on each call.
        return LinkSecret(value)
    }

    override fun read(buf: Buffer): LinkSecret {
        // Pointers are read as 8 bytes.
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: LinkSecret) = 8

    override fun write(value: LinkSecret, buf: Buffer) {
        // Pointers are written as 8 bytes.
        buf.writeLong(lower(value).toLong())
    }
}
