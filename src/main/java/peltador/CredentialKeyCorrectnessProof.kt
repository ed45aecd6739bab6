/*
 * Wraps a native object held through a JNA pointer, built either from an existing pointer or by
 * parsing a JSON string, and reads its JSON back; freeRustArcPtr releases the native side.
 */
package peltador

import com.sun.jna.Pointer

public class CredentialKeyCorrectnessProof: FFIObject, CredentialKeyCorrectnessProofInterface
{

    constructor(pointer: Pointer) : super(pointer)

    // A native failure while parsing surfaces as AnoncredsException, so no instance is
    // constructed.
    @Throws(AnoncredsException::class) constructor(`jsonString`: kotlin.String) :
        this(
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_CredentialKeyCorrectnessProof_new(FfiConverterString.lower(`jsonString`),_status)
})

    override protected fun freeRustArcPtr() {
        rustCall() { _status ->
            UniFFILib.ffi_peltador_c9d2_CredentialKeyCorrectnessProof_object_free(this.pointer, _status)
        }
    }

    @Throws(AnoncredsException::class)
    override fun `getJson`(): kotlin.String {
            return FfiConverterString.lift(
    callWithPointer {
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_CredentialKeyCorrectnessProof_get_json(it,  _status)
}
})
    }
    
}
