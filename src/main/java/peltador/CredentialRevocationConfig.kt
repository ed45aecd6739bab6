/*
 * Bundles a revocation registry definition, the private definition and an unsigned registryIdx.
 */
package peltador

data class CredentialRevocationConfig(
    var `regDef`: RevocationRegistryDefinition,
    var `regDefPrivate`: RevocationRegistryDefinitionPrivate,
    var `registryIdx`: UInt,
)
