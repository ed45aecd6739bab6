/*
 * Writes an optional CredentialRevocationConfig as a presence byte followed, when present, by the
 * record's own encoding from FfiConverterTypeCredentialRevocationConfig.
 */
package peltador

import okio.Buffer

/**
 * One byte first: 0 when the value is absent, 1 when it follows.
 */
object FfiConverterOptionalTypeCredentialRevocationConfig: FfiConverterRustBuffer<CredentialRevocationConfig?> {
    override fun read(buf: Buffer): CredentialRevocationConfig? {
        if (buf.readByte().toInt() == 0) {
            return null
        }
        // Any nonzero flag reaches this point, and the record is read from the remaining bytes.
        return FfiConverterTypeCredentialRevocationConfig.read(buf)
    }

    override fun allocationSize(value: CredentialRevocationConfig?): Int {
        if (value == null) {
            return 1
        }
        // Absent costs 1 byte; present adds the record's full size.
        return 1 + FfiConverterTypeCredentialRevocationConfig.allocationSize(value)
    }

    override fun write(value: CredentialRevocationConfig?, buf: Buffer) {
        if (value == null) {
            buf.writeByte(0)
        } else {
            buf.writeByte(1)
            FfiConverterTypeCredentialRevocationConfig.write(value, buf)
        }
    }
}
