/*
 * primary is always present; revocation is null when absent.
 */
package peltador

data class CredentialDefinitionData(
    var `primary`: String,
    var `revocation`: String?,
)
