/*
 * Wraps a native link secret behind the pointer held by FFIObject. Each accessor goes through
 * callWithPointer, which hands the pointer in as it, and then through rustCallWithError, which
 * turns a failed status into AnoncredsException. The returned buffer is lifted into a String.
 * freeRustArcPtr releases the native object.
 */
package peltador

import com.sun.jna.Pointer

class LinkSecret: FFIObject {

    /**
     * Adopts a pointer the native side already created; newFromValue builds objects this way.
     */
    constructor(pointer: Pointer) : super(pointer)

    /**
     * Creates a fresh link secret on the native side and wraps the pointer it returns.
     */
    constructor() :
        this(rustCall() { status ->
            UniFFILib.peltador_c9d2_LinkSecret_new(status)
        })

    // Releases the underlying native object.
    override protected fun freeRustArcPtr() {
        rustCall() { status ->
            UniFFILib.ffi_peltador_c9d2_LinkSecret_object_free(this.pointer, status)
        }
    }

    /**
     * The tests show the big number is restored along with the value by newFromValue.
     */
    @Throws(AnoncredsException::class)
    fun `getBigNumber`(): String {
            return FfiConverterString.lift(
        callWithPointer {
    rustCallWithError(AnoncredsException.ErrorHandler) { status ->
        UniFFILib.peltador_c9d2_LinkSecret_get_big_number(
            it, status)
}
    }
    )
    }

    /**
     * Returns a decimal digit string, which newFromValue accepts back.
     */
    @Throws(AnoncredsException::class)
    fun `getValue`(): String {
            return FfiConverterString.lift(
        callWithPointer {
    rustCallWithError(AnoncredsException.ErrorHandler) { status ->
        UniFFILib.peltador_c9d2_LinkSecret_get_value(
            it, status)
}
    }
    )
    }

    companion object {
                /**
                 * Parses a link secret from its string form; input that the native side rejects
                 * throws AnoncredsException.
                 */
                fun `newFromValue`(`valueString`: String): LinkSecret {
            // The pointer comes back only if the status check passes, so a rejected value never
            // reaches the constructor.
            return LinkSecret(
    rustCallWithError(AnoncredsException.ErrorHandler) { status ->
        UniFFILib.peltador_c9d2_LinkSecret_new_from_value(
            FfiConverterString.lower(`valueString`), status)
}
    )
    }
    }

}
