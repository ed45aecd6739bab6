/*
 * Serializes CredentialRevocationConfig by value as its registry definition, its private registry
 * definition and its registry index, which write stores and read takes back in that same order
 * through the matching converters.
 */
package peltador

import okio.Buffer

object FfiConverterTypeCredentialRevocationConfig: FfiConverterRustBuffer<CredentialRevocationConfig> {
    override fun read(buf: Buffer): CredentialRevocationConfig {
        return CredentialRevocationConfig(
            FfiConverterTypeRevocationRegistryDefinition.read(buf),
            FfiConverterTypeRevocationRegistryDefinitionPrivate.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * The total is the sum of each field's size, matching the bytes that write produces.
     */
    override fun allocationSize(value: CredentialRevocationConfig): Int {
        return (
            FfiConverterTypeRevocationRegistryDefinition.allocationSize(value.`regDef`) +
            FfiConverterTypeRevocationRegistryDefinitionPrivate.allocationSize(value.`regDefPrivate`) +
            FfiConverterUInt.allocationSize(value.`registryIdx`)
        )
    }

    override fun write(value: CredentialRevocationConfig, buf: Buffer) {
        FfiConverterTypeRevocationRegistryDefinition.write(value.`regDef`, buf)
        FfiConverterTypeRevocationRegistryDefinitionPrivate.write(value.`regDefPrivate`, buf)
        // The index goes last, so read also takes it last.
        FfiConverterUInt.write(value.`registryIdx`, buf)
    }
}
