/*
 * Serializes CredentialDefinitionConfig, which holds only the supportRevocation flag, by handing
 * every operation to FfiConverterBoolean. Its size and byte layout are exactly those of one
 * boolean.
 */
package peltador

import okio.Buffer

public object FfiConverterTypeCredentialDefinitionConfig: FfiConverterRustBuffer<CredentialDefinitionConfig> {
    override fun read(buf: Buffer): CredentialDefinitionConfig {
        return CredentialDefinitionConfig(
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: CredentialDefinitionConfig) = (
            FfiConverterBoolean.allocationSize(value.`supportRevocation`)
    )

    override fun write(value: CredentialDefinitionConfig, buf: Buffer) {
        FfiConverterBoolean.write(value.`supportRevocation`, buf)
    }
}
