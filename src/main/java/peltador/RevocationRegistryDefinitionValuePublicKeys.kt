/*
 * Wraps a native public-keys object: the secondary constructor builds it from a JSON string and
 * hands the pointer to the primary constructor, getJson reads it back as JSON, and freeRustArcPtr
 * releases it.
 */
package peltador

import com.sun.jna.Pointer

@Suppress("NAME_SHADOWING")
class RevocationRegistryDefinitionValuePublicKeys(
    pointer: Pointer,
) : FFIObject(pointer), RevocationRegistryDefinitionValuePublicKeysInterface {

    constructor(jsonString: kotlin.String) :
            this(
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_RevocationRegistryDefinitionValuePublicKeys_new(FfiConverterString.lower(jsonString), _status)
})

    /**
     * Frees the underlying Rust object.
     */
    override protected fun freeRustArcPtr() {
        rustCall() { status ->
            UniFFILib.ffi_peltador_c9d2_RevocationRegistryDefinitionValuePublicKeys_object_free(this.pointer, status)
        }
    }

    @Throws(AnoncredsException::class)override fun `getJson`(): kotlin.String {
            return FfiConverterString.lift(
    callWithPointer {
    // Errors from the native call surface as AnoncredsException, matching the @Throws declaration.
    rustCallWithError(AnoncredsException) { _status ->
    UniFFILib.peltador_c9d2_RevocationRegistryDefinitionValuePublicKeys_get_json(it, _status)
}
    }
    )
    }
    
}
