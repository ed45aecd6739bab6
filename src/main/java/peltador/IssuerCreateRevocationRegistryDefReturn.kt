/*
 * Pairs a revocation registry definition with its private counterpart.
 */
package peltador

data class IssuerCreateRevocationRegistryDefReturn(
    var `regDef`: RevocationRegistryDefinition,
    var `regDefPrivate`: RevocationRegistryDefinitionPrivate,
)
