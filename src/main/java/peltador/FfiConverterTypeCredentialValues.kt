/*
 * Wraps a map of string keys to attribute values in CredentialValues; read, allocationSize and
 * write all delegate to the map converter, so the encoding is exactly that of the map.
 */
package peltador

import okio.Buffer

object FfiConverterTypeCredentialValues: FfiConverterRustBuffer<CredentialValues> {
    override fun read(buf: Buffer): CredentialValues {
        return CredentialValues(
            FfiConverterMapStringAttributeValues.read(buf),
        )
    }

    override fun allocationSize(value: CredentialValues): Int {
        return (
            FfiConverterMapStringAttributeValues.allocationSize(value.`values`)
        )
    }

    override fun write(value: CredentialValues, buf: Buffer) {
        FfiConverterMapStringAttributeValues.write(value.`values`, buf)
    }
}
