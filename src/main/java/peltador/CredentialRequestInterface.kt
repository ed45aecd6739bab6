/*
 * Declares the read accessors of a credential request; only getJson declares AnoncredsException.
 */
package peltador

interface CredentialRequestInterface {

    fun getBlindedCredentialSecretsJson(): String
    fun getBlindedCredentialSecretsCorrectnessProofJson(): String
    fun getNonce(): Nonce
    @Throws(AnoncredsException::class)
    fun getJson(): String
}
