/*
 * Wraps a native credential offer behind an FFIObject handle, built from a pointer or parsed from
 * JSON on the native side, and implements CredentialOfferInterface by forwarding each getter.
 * Every getter holds the pointer for the length of the call through callWithPointer, so a destroy
 * during the call defers the native free until the call returns. The nonce is lifted into a Nonce
 * value and the method name is optional. Only getJson reports AnoncredsException.
 */
package peltador

import com.sun.jna.Pointer

class CredentialOffer(
        pointer: Pointer
) : FFIObject(pointer), CredentialOfferInterface {

    /**
     * Parses jsonString on the native side; invalid input throws AnoncredsException, so no object is
     * created.
     */
    constructor(
        jsonString: String
    ) :
            this(
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_CredentialOffer_new(FfiConverterString.lower(jsonString), _status)
})

    /**
     * Frees the underlying native object.
     */
    override protected fun freeRustArcPtr() {
        // FFIObject calls this only after the call counter drops to 0.
        rustCall() { status ->
    UniFFILib.ffi_peltador_c9d2_CredentialOffer_object_free(this.pointer, status)
}
    }

    override fun getSchemaId(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_CredentialOffer_get_schema_id(
        it,
        _status)
}
    })
    }

    override fun getCredDefId(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_CredentialOffer_get_cred_def_id(
        it,
        _status)
}
    })
    }

    override fun getKeyCorrectnessProof(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_CredentialOffer_get_key_correctness_proof(
        it,
        _status)
}
    })
    }

    /**
     * The Nonce is built by its own converter from the native result.
     */
    override fun getNonce(): Nonce {
    return FfiConverterTypeNonce.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_CredentialOffer_get_nonce(
        it,
        _status)
}
    })
    }

    /**
     * Null when the lifted optional's flag byte is 0.
     */
    override fun getMethodName(): String? {
    return FfiConverterOptionalString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_CredentialOffer_get_method_name(
        it,
        _status)
}
    })
    }

    @Throws(AnoncredsException::class)
    override fun getJson(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_CredentialOffer_get_json(
        it,
        _status)
}
    })
    }
}
