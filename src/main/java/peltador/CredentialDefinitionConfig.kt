/*
 * Carries one mutable flag, supportRevocation, as a configuration value.
 */
package peltador

data class CredentialDefinitionConfig(
    var `supportRevocation`: Boolean,
)
