/*
 * Wraps a native credential behind an FFIObject handle, created from a pointer or by parsing a
 * JSON string on the native side, and implements CredentialInterface by forwarding each getter to
 * its native counterpart. Every getter borrows the pointer through callWithPointer. Calls after
 * destroy therefore throw IllegalStateException, and a destroy during a call defers the free until
 * that call returns. Each result is lifted by the matching converter, and optional results come
 * back null when their leading flag byte is 0.
 */
package peltador

import com.sun.jna.Pointer

class Credential(
        pointer: Pointer
) : FFIObject(pointer), CredentialInterface {

    /**
     * Parses jsonString on the native side; invalid input throws AnoncredsException, so no object is
     * created.
     */
    constructor(
        jsonString: String
    ) :
            this(
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_Credential_new(FfiConverterString.lower(jsonString), _status)
})

    /**
     * Frees the underlying native object.
     */
    override protected fun freeRustArcPtr() {
        // Runs the native free under rustCall; FFIObject calls this only once its call counter
        // reaches 0.
        rustCall() { status ->
    UniFFILib.ffi_peltador_c9d2_Credential_object_free(this.pointer, status)
}
    }

    /**
     * getJson is the only getter declared to throw AnoncredsException; the others run under
     * rustCall with no error handler.
     */
    @Throws(AnoncredsException::class)
    override fun getJson(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_Credential_get_json(
        it,
        _status)
}
    })
    }

    override fun getSchemaId(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_Credential_get_schema_id(
        it,
        _status)
}
    })
    }

    override fun getCredDefId(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_Credential_get_cred_def_id(
        it,
        _status)
}
    })
    }

    /**
     * Null whenever the lifted flag byte is 0; getRevRegJson and getWitnessJson follow the same
     * rule.
     */
    override fun getRevRegId(): String? {
    return FfiConverterOptionalString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_Credential_get_rev_reg_id(
        it,
        _status)
}
    })
    }

    override fun getValues(): CredentialValues {
    return FfiConverterTypeCredentialValues.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_Credential_get_values(
        it,
        _status)
}
    })
    }

    override fun getSignatureJson(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_Credential_get_signature_json(
        it,
        _status)
}
    })
    }

    override fun getSignatureCorrectnessProofJson(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_Credential_get_signature_correctness_proof_json(
        it,
        _status)
}
    })
    }

    override fun getRevRegJson(): String? {
    return FfiConverterOptionalString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_Credential_get_rev_reg_json(
        it,
        _status)
}
    })
    }

    override fun getWitnessJson(): String? {
    return FfiConverterOptionalString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_Credential_get_witness_json(
        it,
        _status)
}
    })
    }
}
