/*
 * Declares the JSON read-back that the public-keys wrapper class implements.
 */
package peltador

interface RevocationRegistryDefinitionValuePublicKeysInterface {
    
    @Throws(AnoncredsException::class)fun `getJson`(): kotlin.String
    
}
