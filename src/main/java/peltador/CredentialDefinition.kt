/*
 * Wraps a native credential definition behind an FFIObject handle, built from a pointer or parsed
 * from JSON on the native side. Getters borrow the pointer through callWithPointer and lift the
 * native result. They return strings for the schema id, tag and issuer id, a SignatureType decoded
 * from a 1-based wire value, and the full JSON. Once the handle is destroyed, every getter throws
 * IllegalStateException.
 */
package peltador

import com.sun.jna.Pointer

class CredentialDefinition(
        pointer: Pointer
) : FFIObject(pointer) {

    /**
     * Parses jsonString on the native side; invalid input throws AnoncredsException, so no object is
     * created.
     */
    constructor(
        jsonString: String
    ) :
            this(
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_CredentialDefinition_new(FfiConverterString.lower(jsonString), _status)
})

    /**
     * Frees the underlying native object.
     */
    override protected fun freeRustArcPtr() {
        rustCall() { status ->
    UniFFILib.ffi_peltador_c9d2_CredentialDefinition_object_free(this.pointer, status)
}
    }

    fun getSchemaId(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_CredentialDefinition_get_schema_id(
        it,
        _status)
}
    })
    }

    /**
     * The enum arrives as an Int counting from 1, so wire value 1 maps to
     * SignatureType.values()[0].
     */
    fun getSignatureType(): SignatureType {
    return FfiConverterTypeSignatureType.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_CredentialDefinition_get_signature_type(
        it,
        _status)
}
    })
    }

    fun getTag(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_CredentialDefinition_get_tag(
        it,
        _status)
}
    })
    }

    fun getIssuerId(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_CredentialDefinition_get_issuer_id(
        it,
        _status)
}
    })
    }

    /**
     * This is the only getter here that can throw AnoncredsException.
     */
    @Throws(AnoncredsException::class)
    fun getJson(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_CredentialDefinition_get_json(
        it,
        _status)
}
    })
    }
}
