/*
 * Wraps a native credential request held behind a JNA pointer, created either from an existing
 * pointer or by parsing a JSON string through a native constructor. Each getter passes the pointer
 * to its native call through callWithPointer, then lifts the returned value into a Kotlin String
 * or Nonce. freeRustArcPtr releases the native object.
 */
package peltador

import com.sun.jna.Pointer

@Suppress("NAME_SHADOWING")
class CredentialRequest(
        pointer: Pointer
) : FFIObject(pointer), CredentialRequestInterface {

    /**
     * A parse error is raised as AnoncredsException before any wrapper object exists.
     */
    constructor(
        jsonString: String
    ) :
            this(
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_CredentialRequest_new(FfiConverterString.lower(jsonString), _status)
})

    /**
     * Frees the underlying Rust object.
     */
    override protected fun freeRustArcPtr() {
        rustCall() { status ->
    UniFFILib.ffi_peltador_c9d2_CredentialRequest_object_free(this.pointer, status)
}
    }

    override fun getBlindedCredentialSecretsJson(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_CredentialRequest_get_blinded_credential_secrets_json(
        it,
        _status)
}
    })
    }

    override fun getBlindedCredentialSecretsCorrectnessProofJson(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_CredentialRequest_get_blinded_credential_secrets_correctness_proof_json(
        it,
        _status)
}
    })
    }

    override fun getNonce(): Nonce {
    return FfiConverterTypeNonce.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_CredentialRequest_get_nonce(
        it,
        _status)
}
    })
    }

    /**
     * Unlike the other getters, serialization here uses rustCallWithError, so a native failure is
     * raised as AnoncredsException.
     */
    @Throws(AnoncredsException::class)
    override fun getJson(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCallWithError(AnoncredsException) {
    _status -> UniFFILib.peltador_c9d2_CredentialRequest_get_json(
        it,
        _status)
}
    })
    }
}
