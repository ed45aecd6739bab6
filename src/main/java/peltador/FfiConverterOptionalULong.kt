/*
 * Encodes an optional ULong as a presence byte followed, when present, by what FfiConverterULong
 * writes.
 */
package peltador

import okio.Buffer

/**
 * One byte first: 0 when the value is absent, 1 when it follows.
 */
object FfiConverterOptionalULong: FfiConverterRustBuffer<ULong?> {
    override fun read(buf: Buffer): ULong? {
        // A zero flag returns null; any other value reads the number.
        if (buf.readByte().toInt() == 0) {
            return null
        }
        return FfiConverterULong.read(buf)
    }

    override fun allocationSize(value: ULong?): Int {
        if (value == null) {
            // Absent is always 1 byte.
            return 1
        }
        return 1 + FfiConverterULong.allocationSize(value)
    }

    override fun write(value: ULong?, buf: Buffer) {
        if (value == null) {
            buf.writeByte(0)
        } else {
            buf.writeByte(1)
            FfiConverterULong.write(value, buf)
        }
    }
}
