/*
 * Converts a Presentation to and from its native pointer; inside a buffer the pointer travels as
 * an 8-byte long, so read must consume exactly what write produced.
 */
package peltador

import com.sun.jna.Pointer

import okio.Buffer

object FfiConverterTypePresentation: FfiConverter<Presentation, Pointer> {
    override fun lower(value: Presentation): Pointer {
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): Presentation {
        // Wraps the pointer in a new Presentation each time it is lifted.
        return Presentation(value)
    }

    override fun read(buf: Buffer): Presentation {
        // Pointers are read as 8 bytes.
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: Presentation) = 8

    override fun write(value: Presentation, buf: Buffer) {
        // Pointers are written as 8 bytes.
        buf.writeLong(lower(value).toLong())
    }
}
