/*
 * Answers one predicate referent of the request from a credential.
 */
package peltador

data class RequestedPredicate(
    var `referent`: String,
)
