/*
 * Encodes an optional list of UInt by prefixing the output of FfiConverterSequenceUInt with a
 * presence byte.
 */
package peltador

import okio.Buffer

/**
 * One byte first: 0 when the value is absent, 1 when it follows.
 */
object FfiConverterOptionalSequenceUInt: FfiConverterRustBuffer<List<UInt>?> {
    override fun read(buf: Buffer): List<UInt>? {
        // Only 0 means null; any other flag byte reads a list.
        if (buf.readByte().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceUInt.read(buf)
    }

    override fun allocationSize(value: List<UInt>?): Int {
        if (value == null) {
            return 1
        }
        // Example: null needs 1 byte, and a present list needs 1 plus the sequence converter's
        // size.
        return 1 + FfiConverterSequenceUInt.allocationSize(value)
    }

    override fun write(value: List<UInt>?, buf: Buffer) {
        if (value == null) {
            buf.writeByte(0)
        } else {
            buf.writeByte(1)
            FfiConverterSequenceUInt.write(value, buf)
        }
    }
}
