/*
 * Wraps a native Prover object in a Kotlin class whose methods forward calls to native functions
 * in UniFFILib. Each method converts its Kotlin arguments with an FfiConverter lower call. It then
 * runs the native function inside rustCall or rustCallWithError, passing the object's pointer as
 * the first argument, and lifts the native result back into a Kotlin type. The no-argument
 * constructor creates the native object, and freeRustArcPtr releases it.
 */
package peltador

import com.sun.jna.Pointer

public class Prover: FFIObject, ProverInterface
{

    // Wraps an existing native pointer without creating a new native object; the public
    // constructor below delegates here.
    constructor(pointer: Pointer) : super(pointer)

    // Asks the native side for a new Prover and hands the returned pointer to the pointer
    // constructor.
    public constructor() :
        this(
    rustCall { _status ->
    UniFFILib.peltador_c9d2_Prover_new(
            _status)
}
    )

    // Releases the native object through its object_free function, using the same pointer the
    // other methods pass to native calls.
    override protected fun freeRustArcPtr() {
        rustCall { status ->
            UniFFILib.ffi_peltador_c9d2_Prover_object_free(this.pointer, status)
        }
    }

    /**
     * Creates a credential request for a given credential definition.
     */
    @Throws(AnoncredsException::class) override fun `createCredentialRequest`(`entropy`: kotlin.String?, `proverDid`: kotlin.String?, `credDef`: CredentialDefinition, `linkSecret`: LinkSecret, `linkSecretId`: kotlin.String, `credentialOffer`: CredentialOffer): CreateCrendentialRequestResponse =
        callWithPointer {
    // AnoncredsException.ErrorHandler turns a native error reported through _status into an
    // AnoncredsException, matching the @Throws declaration. Nullable entropy and proverDid are
    // lowered as optional strings.
    rustCallWithError(AnoncredsException.ErrorHandler) { _status ->
    UniFFILib.peltador_c9d2_Prover_create_credential_request(
            it,
                FfiConverterOptionalString.lower(`entropy`),FfiConverterOptionalString.lower(`proverDid`),FfiConverterTypeCredentialDefinition.lower(`credDef`),FfiConverterTypeLinkSecret.lower(`linkSecret`),FfiConverterString.lower(`linkSecretId`),FfiConverterTypeCredentialOffer.lower(`credentialOffer`),
            _status)
}
    }
        .let {

            FfiConverterTypeCreateCrendentialRequestResponse.lift(it)}
    
    /**
     * Processes a received credential.
     */
    @Throws(AnoncredsException::class) override fun `processCredential`(`credential`: Credential, `credRequestMetadata`: CredentialRequestMetadata, `linkSecret`: LinkSecret, `credDef`: CredentialDefinition, `revRegDef`: RevocationRegistryDefinition?): Credential =
        callWithPointer {
    // revRegDef may be null and is lowered as an optional value, so the native side receives an
    // empty option rather than a definition.
    rustCallWithError(AnoncredsException.ErrorHandler) { _status ->
    UniFFILib.peltador_c9d2_Prover_process_credential(
            it,
                FfiConverterTypeCredential.lower(`credential`),FfiConverterTypeCredentialRequestMetadata.lower(`credRequestMetadata`),FfiConverterTypeLinkSecret.lower(`linkSecret`),FfiConverterTypeCredentialDefinition.lower(`credDef`),FfiConverterOptionalTypeRevocationRegistryDefinition.lower(`revRegDef`),
            _status)
}
    }
        .let {

            FfiConverterTypeCredential.lift(it)}
    
    /**
     * Create a presentation for a given presentation request.
     */
    @Throws(AnoncredsException::class) override fun `createPresentation`(`presentationRequest`: PresentationRequest, `credentials`: List<CredentialRequests>, `selfAttested`: Map<kotlin.String, kotlin.String>?, `linkSecret`: LinkSecret, `schemas`: Map<kotlin.String, Schema>, `credentialDefinitions`: Map<kotlin.String, CredentialDefinition>): Presentation =
        callWithPointer {
    // selfAttested may be null. schemas and credentialDefinitions are lowered as maps keyed by
    // their id strings.
    rustCallWithError(AnoncredsException.ErrorHandler) { _status ->
    UniFFILib.peltador_c9d2_Prover_create_presentation(
            it,
                FfiConverterTypePresentationRequest.lower(`presentationRequest`),FfiConverterSequenceTypeCredentialRequests.lower(`credentials`),FfiConverterOptionalMapStringString.lower(`selfAttested`),FfiConverterTypeLinkSecret.lower(`linkSecret`),FfiConverterMapSchemaIdSchema.lower(`schemas`),FfiConverterMapCredentialDefinitionIdCredentialDefinition.lower(`credentialDefinitions`),
            _status)
}
    }
        .let {

            FfiConverterTypePresentation.lift(it)}
    
    /**
     * This will create a new link secret.
     */
    override fun `createLinkSecret`(): LinkSecret =
        callWithPointer {
    // Uses rustCall without an error handler, so this method declares no AnoncredsException.
    rustCall { _status ->
    UniFFILib.peltador_c9d2_Prover_create_link_secret(
            it,
            _status)
}
    }
        .let {

            // Lifts the native result into the new LinkSecret returned to the caller.
            FfiConverterTypeLinkSecret.lift(it)}
    
}
