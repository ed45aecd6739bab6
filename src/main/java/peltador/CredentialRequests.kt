/*
 * Groups one credential with a list of requested attributes and a list of requested predicates.
 */
package peltador

data class CredentialRequests(
    var `credential`: Credential,
    var `requestedAttribute`: List<RequestedAttribute>,
    var `requestedPredicate`: List<RequestedPredicate>,
)
