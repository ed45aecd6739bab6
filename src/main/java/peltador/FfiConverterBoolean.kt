/*
 * Used both directly and inside buffers, where read and write reuse lift and lower.
 */
package peltador

import okio.Buffer

/**
 * A Boolean crosses as one byte, 0 for false and 1 for true.
 */
object FfiConverterBoolean: FfiConverter<Boolean, Byte> {
    override fun lift(value: Byte): Boolean {
        // Any nonzero byte lifts to true, not only 1.
        return value.toInt() != 0
    }

    override fun read(buf: Buffer): Boolean {
        return lift(buf.readByte())
    }

    override fun lower(value: Boolean): Byte {
        return if (value) 1.toByte() else 0.toByte()
    }

    override fun allocationSize(value: Boolean) = 1

    override fun write(value: Boolean, buf: Buffer) {
        buf.writeByte(lower(value).toInt())
    }
}
