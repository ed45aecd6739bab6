/*
 * Wraps a native status-list object: the secondary constructor builds it from a JSON string,
 * getJson turns it back into JSON, and freeRustArcPtr frees the native side.
 */
package peltador

import com.sun.jna.Pointer

@Suppress("NAME_SHADOWING")
class RevocationStatusList(
    pointer: Pointer,
) : FFIObject(pointer), RevocationStatusListInterface {

    /**
     * A native error while building from the JSON is raised as AnoncredsException.
     */
    constructor(jsonString: kotlin.String) :
            this(
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_RevocationStatusList_new(FfiConverterString.lower(jsonString), _status)
})

    /**
     * Frees the underlying Rust object.
     */
    override protected fun freeRustArcPtr() {
        rustCall() { status ->
            UniFFILib.ffi_peltador_c9d2_RevocationStatusList_object_free(this.pointer, status)
        }
    }

    @Throws(AnoncredsException::class)override fun `getJson`(): kotlin.String {
            // lift turns the native string result back into a Kotlin String.
            return FfiConverterString.lift(
    callWithPointer {
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_RevocationStatusList_get_json(it, _status)
}
    }
    )
    }
    
}
