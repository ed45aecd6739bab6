/*
 * Wraps a native nonce object held through a JNA pointer. It can be created fresh or from a
 * string, read back as a string, and freed through freeRustArcPtr.
 */
package peltador

import com.sun.jna.Pointer

class Nonce: FFIObject, NonceInterface {

    constructor(pointer: Pointer) : super(pointer)

    
    constructor() :
        this(rustCall() { status ->
            UniFFILib.peltador_c9d2_Nonce_new(status)
        })

    // Releases the underlying Rust object.
    override protected fun freeRustArcPtr() {
        rustCall() { status ->
            UniFFILib.ffi_peltador_c9d2_Nonce_object_free(this.pointer, status)
        }
    }

    @Throws(AnoncredsException::class)
    override fun `getValue`(): String {
            return FfiConverterString.lift(
        callWithPointer {
    rustCallWithError(AnoncredsException.ErrorHandler) { status ->
        UniFFILib.peltador_c9d2_Nonce_get_value(
            it, status)
}
    }
    )
    }

    

    companion object {
                fun `newFromValue`(`valueString`: String): Nonce {
            return Nonce(
    rustCallWithError(AnoncredsException.ErrorHandler) { status ->
        UniFFILib.peltador_c9d2_Nonce_new_from_value(
            FfiConverterString.lower(`valueString`), status)
}
    )
    }

        
    }

}
