/*
 * Holds a request and its metadata, returned together as one value.
 */
package peltador

data class CreateCrendentialRequestResponse(
    var `request`: CredentialRequest,
    var `metadata`: CredentialRequestMetadata,
)
