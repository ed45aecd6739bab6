/*
 * Wraps a native revocation registry definition value, held through a JNA Pointer, built either
 * from an existing pointer or from a JSON string parsed natively. Each getter runs inside
 * callWithPointer, passes the pointer and a status holder to a native function, then lifts the raw
 * result into a Kotlin value with an FfiConverter.
 */
package peltador

import com.sun.jna.Pointer

class RevocationRegistryDefinitionValue(
    pointer: Pointer
) : FFIObject(pointer), RevocationRegistryDefinitionValueInterface {

    /**
     * Parsing happens on the native side, so malformed JSON surfaces as AnoncredsException before
     * the primary constructor runs.
     */
    constructor(`jsonString`: kotlin.String) :
        this(
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_RevocationRegistryDefinitionValue_new(
        FfiConverterString.lower(`jsonString`),
        _status)
}
    )

    // Releases the Rust-side object once the call counter drops to zero.
    override protected fun freeRustArcPtr() {
        rustCall() { status ->
            UniFFILib.ffi_peltador_c9d2_RevocationRegistryDefinitionValue_object_free(this.pointer, status)
        }
    }

    /**
     * The native result is a raw value that FfiConverterUInt.lift turns into a Kotlin UInt.
     */
    override fun `getMaxCredNum`(): kotlin.UInt =
        callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_RevocationRegistryDefinitionValue_get_max_cred_num(
        it, _status)
}
    }.let {
    FfiConverterUInt.lift(it)
}

    override fun `getTailsHash`(): kotlin.String =
        callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_RevocationRegistryDefinitionValue_get_tails_hash(
        it, _status)
}
    }.let {
    FfiConverterString.lift(it)
}

    override fun `getTailsLocation`(): kotlin.String =
        callWithPointer {
    rustCall() { _status ->
    UniFFILib.peltador_c9d2_RevocationRegistryDefinitionValue_get_tails_location(
        it, _status)
}
    }.let {
    FfiConverterString.lift(it)
}

    /**
     * Unlike the other getters, this uses rustCallWithError, so a native failure is thrown as
     * AnoncredsException.
     */
    @Throws(AnoncredsException::class)
    override fun `getJson`(): kotlin.String =
        callWithPointer {
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_RevocationRegistryDefinitionValue_get_json(
        it, _status)
}
    }.let {
    FfiConverterString.lift(it)
}

}
