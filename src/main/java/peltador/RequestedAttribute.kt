/*
 * Answers one request referent from a credential and says whether its value is revealed.
 */
package peltador

data class RequestedAttribute(
    var `referent`: String,
    var `revealed`: Boolean,
)
