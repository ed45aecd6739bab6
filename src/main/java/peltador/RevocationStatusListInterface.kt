/*
 * Declares the JSON read-back that the status-list wrapper class implements.
 */
package peltador

interface RevocationStatusListInterface {
    
    @Throws(AnoncredsException::class)fun `getJson`(): kotlin.String
    
}
