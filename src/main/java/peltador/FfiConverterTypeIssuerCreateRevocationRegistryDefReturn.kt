/*
 * Serializes an IssuerCreateRevocationRegistryDefReturn as its registry definition followed
 * directly by its private part, and allocationSize adds the two field sizes.
 */
package peltador

import okio.Buffer

object FfiConverterTypeIssuerCreateRevocationRegistryDefReturn : FfiConverterRustBuffer<IssuerCreateRevocationRegistryDefReturn> {
    override fun read(buf: Buffer): IssuerCreateRevocationRegistryDefReturn {
        return IssuerCreateRevocationRegistryDefReturn(
            regDef = FfiConverterTypeRevocationRegistryDefinition.read(buf),
            regDefPrivate = FfiConverterTypeRevocationRegistryDefinitionPrivate.read(buf),
        )
    }

    override fun allocationSize(value: IssuerCreateRevocationRegistryDefReturn) = (
            FfiConverterTypeRevocationRegistryDefinition.allocationSize(value.regDef) +
            FfiConverterTypeRevocationRegistryDefinitionPrivate.allocationSize(value.regDefPrivate)
    )

    override fun write(value: IssuerCreateRevocationRegistryDefReturn, buf: Buffer) {
        // The definition must come before the private part to match read; swapping the two writes
        // would make read decode each field with the wrong converter.
        FfiConverterTypeRevocationRegistryDefinition.write(value.regDef, buf)
        FfiConverterTypeRevocationRegistryDefinitionPrivate.write(value.regDefPrivate, buf)
    }
}
