/*
 * Lifts the nullable strings that getters such as getName and getRevRegId return.
 */
package peltador

import okio.Buffer

/**
 * One byte first: 0 when the value is absent, 1 when it follows.
 */
object FfiConverterOptionalString: FfiConverterRustBuffer<String?> {
    override fun read(buf: Buffer): String? {
        // Flag 0 gives null; any other byte means a string follows.
        if (buf.readByte().toInt() == 0) {
            return null
        }
        return FfiConverterString.read(buf)
    }

    override fun allocationSize(value: String?): Int {
        if (value == null) {
            return 1
        }
        // An empty string still counts as present and costs the flag byte plus its string size.
        return 1 + FfiConverterString.allocationSize(value)
    }

    override fun write(value: String?, buf: Buffer) {
        if (value == null) {
            buf.writeByte(0)
        } else {
            buf.writeByte(1)
            FfiConverterString.write(value, buf)
        }
    }
}
