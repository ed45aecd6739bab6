/*
 * Holds the three results of creating a credential definition: the public part, the private part
 * and the key correctness proof.
 */
package peltador

data class IssuerCreateCredentialDefinitionReturn(
    var `credentialDefinition`: CredentialDefinition,
    var `credentialDefinitionPrivate`: CredentialDefinitionPrivate,
    var `credentialKeyCorrectnessProof`: CredentialKeyCorrectnessProof,
)
