/*
 * Adds a presence byte in front of FfiConverterMapStringString so that a null map can cross.
 */
package peltador

import okio.Buffer

/**
 * One byte first: 0 when the value is absent, 1 when it follows.
 */
object FfiConverterOptionalMapStringString: FfiConverterRustBuffer<Map<String, String>?> {
    override fun read(buf: Buffer): Map<String, String>? {
        // Any nonzero flag is treated as present.
        if (buf.readByte().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringString.read(buf)
    }

    override fun allocationSize(value: Map<String, String>?): Int {
        if (value == null) {
            return 1
        }
        // Example: an empty map needs 1 + 4 = 5 bytes, while null needs 1.
        return 1 + FfiConverterMapStringString.allocationSize(value)
    }

    override fun write(value: Map<String, String>?, buf: Buffer) {
        if (value == null) {
            // Null writes nothing after the flag.
            buf.writeByte(0)
        } else {
            buf.writeByte(1)
            FfiConverterMapStringString.write(value, buf)
        }
    }
}
