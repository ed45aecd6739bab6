/*
 * Declares the prover's steps: a link secret, then a credential request answering an offer, then
 * processing of the issued credential, then a presentation. The same link secret must be used
 * throughout; the tests show that a different one makes processing and presenting fail.
 */
package peltador

interface ProverInterface {
    /**
     * The tests show that a null entropy together with a null proverDid is rejected.
     */
    @Throws(AnoncredsException::class)
    fun `createCredentialRequest`(`entropy`: String?, `proverDid`: String?, `credDef`: CredentialDefinition, `linkSecret`: LinkSecret, `linkSecretId`: String, `credentialOffer`: CredentialOffer): CreateCrendentialRequestResponse

    @Throws(AnoncredsException::class)
    fun `processCredential`(`credential`: Credential, `credRequestMetadata`: CredentialRequestMetadata, `linkSecret`: LinkSecret, `credDef`: CredentialDefinition, `revRegDef`: RevocationRegistryDefinition?): Credential

    @Throws(AnoncredsException::class)
    fun `createPresentation`(`presentationRequest`: PresentationRequest, `credentials`: List<CredentialRequests>, `selfAttested`: Map<String, String>?, `linkSecret`: LinkSecret, `schemas`: Map<String, Schema>, `credentialDefinitions`: Map<String, CredentialDefinition>): Presentation

    fun `createLinkSecret`(): LinkSecret
}
