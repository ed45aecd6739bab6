/*
 * Declares the metadata accessors, and only getJson is marked as throwing AnoncredsException.
 */
package peltador

interface CredentialRequestMetadataInterface {
    @Throws(AnoncredsException::class)
    fun getJson(): String
    fun getLinkSecretBlindingData(): String
    fun getNonce(): Nonce
    fun getLinkSecretName(): String
}
