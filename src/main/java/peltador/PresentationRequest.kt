/*
 * Wraps a native presentation request, held through a JNA pointer, and exposes its JSON and its
 * parsed fields to Kotlin. An instance is built either from an existing pointer or by having the
 * native side parse a JSON string. Each getter runs one native call inside callWithPointer,
 * passing a status out-parameter, then lifts the returned value with a matching converter.
 */
package peltador

import com.sun.jna.Pointer

class PresentationRequest: FFIObject, PresentationRequestInterface
{

    constructor(pointer: Pointer) : super(pointer)

    // The string is lowered to native form and parsed there; a parse failure is reported through
    // the status and thrown as AnoncredsException.
    constructor(`jsonString`: kotlin.String) :
        this(
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_PresentationRequest_new(
        FfiConverterString.lower(`jsonString`), _status)
})

    // Releases the Rust side of this object once the call counter drops to zero.
    override protected fun freeRustArcPtr() {
        rustCall() { _status ->
    UniFFILib.ffi_peltador_c9d2_PresentationRequest_object_free(this.pointer, _status)
}
    }
    
    // This is the only getter that maps native errors to AnoncredsException; the others use
    // rustCall with no error type.
    @Throws(AnoncredsException::class) override fun `getJson`(): kotlin.String =
        callWithPointer {
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_PresentationRequest_get_json(
        it, _status)
}
        }.let {
            FfiConverterString.lift(it)
        }
    
    
    // Each call goes to the native side again and lifts the result anew.
    override fun `getRequestedAttributes`(): kotlin.collections.Map<kotlin.String, AttributeInfoValue> =
        callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_PresentationRequest_get_requested_attributes(
        it, _status)
}
        }.let {
            FfiConverterMapStringAttributeInfoValue.lift(it)
        }
    
    
    override fun `getRequestedPredicates`(): kotlin.collections.Map<kotlin.String, PredicateInfoValue> =
        callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_PresentationRequest_get_requested_predicates(
        it, _status)
}
        }.let {
            FfiConverterMapStringPredicateInfoValue.lift(it)
        }
    
    
    override fun `getName`(): kotlin.String =
        callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_PresentationRequest_get_name(
        it, _status)
}
        }.let {
            FfiConverterString.lift(it)
        }
    
    
    override fun `getVersion`(): kotlin.String =
        callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_PresentationRequest_get_version(
        it, _status)
}
        }.let {
            FfiConverterString.lift(it)
        }
    
    
    // Nonce is lifted by its own converter rather than as a plain string.
    override fun `getNonce`(): Nonce =
        callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_PresentationRequest_get_nonce(
        it, _status)
}
        }.let {
            FfiConverterTypeNonce.lift(it)
        }
    
}
