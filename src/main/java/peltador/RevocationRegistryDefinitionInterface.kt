/*
 * Declares read access to a revocation registry definition; only getJson declares
 * AnoncredsException.
 */
package peltador

interface RevocationRegistryDefinitionInterface {
    fun getIssuerId(): String
    fun getTag(): String
    fun getCredDefId(): String
    fun getValue(): RevocationRegistryDefinitionValue
    @Throws(AnoncredsException::class)
    fun getJson(): String
}
