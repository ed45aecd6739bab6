/*
 * Declares the read-only operations of a revocation registry definition value; only getJson
 * declares AnoncredsException.
 */
package peltador

interface RevocationRegistryDefinitionValueInterface {
    
    fun `getMaxCredNum`(): kotlin.UInt
    
    fun `getTailsHash`(): kotlin.String
    
    fun `getTailsLocation`(): kotlin.String
    
    @Throws(AnoncredsException::class)
    fun `getJson`(): kotlin.String
    
}
