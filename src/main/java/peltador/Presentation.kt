/*
 * Wraps a native presentation, either parsed from JSON or adopted from a pointer, and gives its
 * JSON back through getJson. Parsing and getJson report errors through rustCallWithError with the
 * AnoncredsException handler; freeing uses plain rustCall.
 */
package peltador

import com.sun.jna.Pointer

class Presentation(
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
    UniFFILib.peltador_c9d2_Presentation_new(FfiConverterString.lower(jsonString), _status)
})

    /**
     * Frees the underlying native object.
     */
    override protected fun freeRustArcPtr() {
        rustCall() { status ->
    UniFFILib.ffi_peltador_c9d2_Presentation_object_free(this.pointer, status)
}
    }

    @Throws(AnoncredsException::class)
    fun getJson(): String {
    // Tests edit this JSON and parse it again to get a presentation that fails verification.
    return FfiConverterString.lift(callWithPointer {
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_Presentation_get_json(
        it,
        _status)
}
    })
    }
}
