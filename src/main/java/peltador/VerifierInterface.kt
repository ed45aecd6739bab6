/*
 * Declares the presentation-verification contract that Verifier implements, which returns a
 * Boolean or throws AnoncredsException.
 */
package peltador

interface VerifierInterface {
    
    @Throws(AnoncredsException::class)
    fun `verifyPresentation`(presentation: Presentation, presentationRequest: PresentationRequest, schemas: Map<String, Schema>, credentialDefinitions: Map<String, CredentialDefinition>, ): Boolean
    
}
