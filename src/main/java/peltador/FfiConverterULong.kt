/*
 * Converts unsigned 64-bit values to and from the signed Long used at the native boundary by
 * reinterpreting the bits, so values above Long.MAX_VALUE travel as negative Longs and come back
 * unchanged.
 */
package peltador

import okio.Buffer

object FfiConverterULong: FfiConverter<ULong, Long> {
    override fun lift(value: Long): ULong {
        return value.toULong()
    }

    override fun read(buf: Buffer): ULong {
        return lift(buf.readLong())
    }

    override fun lower(value: ULong): Long {
        return value.toLong()
    }

    override fun allocationSize(value: ULong) = 8

    override fun write(value: ULong, buf: Buffer) {
        buf.writeLong(value.toLong())
    }
}
