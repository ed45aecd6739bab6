/*
 * Wraps a native attribute-info object behind an FFIObject handle, built either from a raw pointer
 * or by parsing JSON on the native side. Each getter borrows the pointer through callWithPointer,
 * so it throws IllegalStateException once the handle is destroyed. The native result is then
 * lifted into a Kotlin value.
 */
package peltador

import com.sun.jna.Pointer

class AttributeInfoValue(
        pointer: Pointer
) : FFIObject(pointer) {

    /**
     * Parses json on the native side; invalid input throws AnoncredsException, so no object is
     * created.
     */
    constructor(
        json: String
    ) :
            this(
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_AttributeInfoValue_new(FfiConverterString.lower(json), _status)
})

    /**
     * Frees the underlying native object.
     */
    override protected fun freeRustArcPtr() {
        rustCall() { status ->
    UniFFILib.ffi_peltador_c9d2_AttributeInfoValue_object_free(this.pointer, status)
}
    }

    /**
     * Only this getter can fail with AnoncredsException; getName and getNames use rustCall with no
     * error handler.
     */
    @Throws(AnoncredsException::class)
    fun getJson(): String {
    return FfiConverterString.lift(callWithPointer {
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_AttributeInfoValue_get_json(
        it,
        _status)
}
    })
    }

    /**
     * Null whenever the lifted optional's leading flag byte is 0.
     */
    fun getName(): String? {
    return FfiConverterOptionalString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_AttributeInfoValue_get_name(
        it,
        _status)
}
    })
    }

    fun getNames(): List<String> {
    return FfiConverterSequenceString.lift(callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_AttributeInfoValue_get_names(
        it,
        _status)
}
    })
    }
}
