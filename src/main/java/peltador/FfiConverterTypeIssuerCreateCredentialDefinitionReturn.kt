/*
 * Serializes an IssuerCreateCredentialDefinitionReturn as its three fields laid end to end in a
 * buffer with no markers between them, so read and write must visit the definition, private part
 * and correctness proof in the same order.
 */
package peltador

import okio.Buffer

object FfiConverterTypeIssuerCreateCredentialDefinitionReturn : FfiConverterRustBuffer<IssuerCreateCredentialDefinitionReturn> {
    override fun read(buf: Buffer): IssuerCreateCredentialDefinitionReturn {
        // Kotlin evaluates named arguments in the order written, so these reads consume the buffer
        // in the same order that write fills it.
        return IssuerCreateCredentialDefinitionReturn(
            credentialDefinition = FfiConverterTypeCredentialDefinition.read(buf),
            credentialDefinitionPrivate = FfiConverterTypeCredentialDefinitionPrivate.read(buf),
            credentialKeyCorrectnessProof = FfiConverterTypeCredentialKeyCorrectnessProof.read(buf),
        )
    }

    /**
     * Adds the three field sizes so the buffer can be sized before write; for example, field sizes
     * of 10, 20 and 5 give 35.
     */
    override fun allocationSize(value: IssuerCreateCredentialDefinitionReturn) = (
            FfiConverterTypeCredentialDefinition.allocationSize(value.credentialDefinition) +
            FfiConverterTypeCredentialDefinitionPrivate.allocationSize(value.credentialDefinitionPrivate) +
            FfiConverterTypeCredentialKeyCorrectnessProof.allocationSize(value.credentialKeyCorrectnessProof)
    )

    override fun write(value: IssuerCreateCredentialDefinitionReturn, buf: Buffer) {
        FfiConverterTypeCredentialDefinition.write(value.credentialDefinition, buf)
        FfiConverterTypeCredentialDefinitionPrivate.write(value.credentialDefinitionPrivate, buf)
        FfiConverterTypeCredentialKeyCorrectnessProof.write(value.credentialKeyCorrectnessProof, buf)
    }
}
