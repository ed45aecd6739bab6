/*
 * Maps String keys to AttributeValues pairs of raw and encoded strings.
 */
package peltador

data class CredentialValues(
    var `values`: Map<String, AttributeValues>,
)
