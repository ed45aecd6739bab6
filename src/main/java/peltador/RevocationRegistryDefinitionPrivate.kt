/*
 * Wraps a native revocation registry private definition handle, made from an existing pointer or
 * by parsing a JSON string in native code, which can then serialize itself back to JSON; native
 * errors come out as AnoncredsException.
 */
package peltador

import com.sun.jna.Pointer

class RevocationRegistryDefinitionPrivate : FFIObject, RevocationRegistryDefinitionPrivateInterface {

    public constructor(pointer: Pointer): super(pointer)
    /**
     * If the JSON is rejected, AnoncredsException is thrown and no object is created.
     */
    public constructor(jsonString: String) : this(
        rustCallWithError(AnoncredsException) { status ->
            UniFFILib.peltador_c9d2_RevocationRegistryDefinitionPrivate_new(FfiConverterString.lower(jsonString), status)
        })

    override protected fun freeRustArcPtr() {
        rustCall() { status ->
            UniFFILib.ffi_peltador_c9d2_RevocationRegistryDefinitionPrivate_object_free(this.pointer, status)
        }
    }

          @Throws(AnoncredsException::class)override fun getJson(): String =
        callWithPointer {
    rustCallWithError(AnoncredsException) { status ->
    UniFFILib.peltador_c9d2_RevocationRegistryDefinitionPrivate_get_json(it, status)
}
}
        .let {
            FfiConverterString.lift(it)
    }
    

}
