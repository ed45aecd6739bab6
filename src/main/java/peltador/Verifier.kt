/*
 * Wraps a native verifier object held behind a JNA pointer and exposes presentation verification
 * to Kotlin. Each call runs inside callWithPointer, which hands the pointer in as `it`. The
 * arguments are lowered into their FFI forms, the native function runs with a status slot, and its
 * result is lifted back into a Kotlin Boolean.
 */
package peltador

import com.sun.jna.Pointer

class Verifier : FFIObject, VerifierInterface
{

    constructor(pointer: Pointer) : super(pointer)

    // The no-argument constructor asks the native side to create a fresh verifier and adopts the
    // pointer it returns.
    constructor() : this(
        rustCall() { status ->
        UniFFILib.peltador_c9d2_Verifier_new(status)
    })

    // Releases the Rust-side object once the last pending call has finished.
    override protected fun freeRustArcPtr() {
        rustCall() { status ->
            UniFFILib.ffi_peltador_c9d2_Verifier_object_free(this.pointer, status)
        }
    }

    @Throws(AnoncredsException::class)
    override fun verifyPresentation(presentation: Presentation, presentationRequest: PresentationRequest, schemas: Map<String, Schema>, credentialDefinitions: Map<String, CredentialDefinition>, ): Boolean {
            return FfiConverterBoolean.lift(
        callWithPointer {
    // An error reported through the status slot surfaces as AnoncredsException instead of a
    // Boolean result.
    rustCallWithError(AnoncredsException) { _status -> 
    UniFFILib.peltador_c9d2_Verifier_verify_presentation(it, 
        FfiConverterTypePresentation.lower(presentation),
        FfiConverterTypePresentationRequest.lower(presentationRequest),
        FfiConverterMapSchemaIdSchema.lower(schemas),
        FfiConverterMapCredentialDefinitionIdCredentialDefinition.lower(credentialDefinitions),    _status)
}
        }
    )
    }
}
