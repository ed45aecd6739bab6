/*
 * Encodes an optional RevocationRegistryDefinition handle as a presence byte plus, when present,
 * whatever FfiConverterTypeRevocationRegistryDefinition writes.
 */
package peltador

import okio.Buffer

/**
 * One byte first: 0 when the value is absent, 1 when it follows.
 */
object FfiConverterOptionalTypeRevocationRegistryDefinition: FfiConverterRustBuffer<RevocationRegistryDefinition?> {
    override fun read(buf: Buffer): RevocationRegistryDefinition? {
        // Flag 0 yields null without touching the following bytes.
        if (buf.readByte().toInt() == 0) {
            return null
        }
        return FfiConverterTypeRevocationRegistryDefinition.read(buf)
    }

    override fun allocationSize(value: RevocationRegistryDefinition?): Int {
        if (value == null) {
            return 1
        }
        return 1 + FfiConverterTypeRevocationRegistryDefinition.allocationSize(value)
    }

    override fun write(value: RevocationRegistryDefinition?, buf: Buffer) {
        if (value == null) {
            // Null writes only the 0 flag, so its total size is 1 byte, matching allocationSize.
            buf.writeByte(0)
        } else {
            buf.writeByte(1)
            FfiConverterTypeRevocationRegistryDefinition.write(value, buf)
        }
    }
}
