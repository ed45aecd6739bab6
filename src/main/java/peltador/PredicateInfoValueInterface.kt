/*
 * Read access to a predicate value's JSON, name and type; only getJson declares a throw.
 */
package peltador

interface PredicateInfoValueInterface {
    
    @Throws(AnoncredsException::class)
    fun `getJson`(): kotlin.String
    
    fun `getName`(): kotlin.String
    
    fun `getPType`(): PredicateTypes
    
}
