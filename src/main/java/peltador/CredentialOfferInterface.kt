/*
 * Declares accessors for a credential offer's identifiers, nonce and JSON; getMethodName may
 * return null.
 */
package peltador

interface CredentialOfferInterface {
    fun getSchemaId(): String
    fun getCredDefId(): String
    fun getKeyCorrectnessProof(): String
    fun getNonce(): Nonce
    fun getMethodName(): String?
    @Throws(AnoncredsException::class)
    fun getJson(): String

}
