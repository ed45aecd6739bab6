/*
 * Encodes an optional RevocationStatusList handle as a presence byte, then the 8-byte pointer that
 * FfiConverterTypeRevocationStatusList writes.
 */
package peltador

import okio.Buffer

/**
 * One byte first: 0 when the value is absent, 1 when it follows.
 */
object FfiConverterOptionalTypeRevocationStatusList: FfiConverterRustBuffer<RevocationStatusList?> {
    override fun read(buf: Buffer): RevocationStatusList? {
        if (buf.readByte().toInt() == 0) {
            return null
        }
        // The pointer that is read is wrapped in a new RevocationStatusList handle.
        return FfiConverterTypeRevocationStatusList.read(buf)
    }

    override fun allocationSize(value: RevocationStatusList?): Int {
        if (value == null) {
            return 1
        }
        // Example: present costs 1 + 8 = 9 bytes, and absent costs 1.
        return 1 + FfiConverterTypeRevocationStatusList.allocationSize(value)
    }

    override fun write(value: RevocationStatusList?, buf: Buffer) {
        if (value == null) {
            buf.writeByte(0)
        } else {
            buf.writeByte(1)
            FfiConverterTypeRevocationStatusList.write(value, buf)
        }
    }
}
