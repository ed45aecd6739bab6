/*
 * Declares read access to a presentation request's JSON, name, version and nonce, and to its
 * requested attributes and predicates keyed by referent.
 */
package peltador

interface PresentationRequestInterface {
    @Throws(AnoncredsException::class)
    fun `getJson`(): String

    fun `getRequestedAttributes`(): Map<String, AttributeInfoValue>

    fun `getRequestedPredicates`(): Map<String, PredicateInfoValue>

    fun `getName`(): String

    fun `getVersion`(): String

    fun `getNonce`(): Nonce
}
