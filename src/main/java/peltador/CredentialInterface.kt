/*
 * Declares accessors for a credential's identifiers, values and JSON parts; only getJson declares
 * AnoncredsException, and three getters may return null.
 */
package peltador

interface CredentialInterface {
    @Throws(AnoncredsException::class)
    fun getJson(): String
    fun getSchemaId(): String
    fun getCredDefId(): String
    fun getRevRegId(): String?
    fun getValues(): CredentialValues
    fun getSignatureJson(): String
    fun getSignatureCorrectnessProofJson(): String
    fun getRevRegJson(): String?
    fun getWitnessJson(): String?
}
