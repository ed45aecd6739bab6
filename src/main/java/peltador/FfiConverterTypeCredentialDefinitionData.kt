/*
 * Serializes CredentialDefinitionData as the primary string followed by the revocation value,
 * which may be null and goes through FfiConverterOptionalString. read, write and allocationSize
 * all keep that order, so primary must come first in the buffer.
 */
package peltador

import okio.Buffer

public object FfiConverterTypeCredentialDefinitionData: FfiConverterRustBuffer<CredentialDefinitionData> {
    override fun read(buf: Buffer): CredentialDefinitionData {
        return CredentialDefinitionData(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: CredentialDefinitionData) = (
            FfiConverterString.allocationSize(value.`primary`) +
            FfiConverterOptionalString.allocationSize(value.`revocation`)
    )

    override fun write(value: CredentialDefinitionData, buf: Buffer) {
        FfiConverterString.write(value.`primary`, buf)
        FfiConverterOptionalString.write(value.`revocation`, buf)
    }
}
