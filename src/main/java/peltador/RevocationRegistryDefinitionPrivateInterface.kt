/*
 * Declares the JSON accessor that RevocationRegistryDefinitionPrivate implements.
 */
package peltador

public interface RevocationRegistryDefinitionPrivateInterface {
    @Throws(AnoncredsException::class)fun getJson(): String
    
}
