/*
 * Passes Short values through unchanged on lift and lower, and stores them in buffers as two
 * bytes.
 */
package peltador

import okio.Buffer

object FfiConverterShort: FfiConverter<Short, Short> {
    override fun lift(value: Short): Short {
        return value;
    }

    override fun read(buf: Buffer): Short {
        return buf.readShort()
    }

    override fun lower(value: Short): Short {
        return value;
    }

    override fun allocationSize(value: Short) = 2

    override fun write(value: Short, buf: Buffer) {
        // okio writeShort writes the low 16 bits big-endian.
        buf.writeShort(value.toInt())
    }
}
