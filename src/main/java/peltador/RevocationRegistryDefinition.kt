/*
 * Wraps a native revocation registry definition that is held through a JNA pointer. An instance
 * comes either from an existing pointer or from a JSON string passed to the native constructor.
 * Each getter borrows the pointer through callWithPointer, makes one native call with a call
 * status and converts the result into a Kotlin value. Only the JSON constructor and getJson use
 * the AnoncredsException handler; the other calls use the handler that expects no error.
 */
package peltador

import com.sun.jna.Pointer

class RevocationRegistryDefinition : FFIObject, RevocationRegistryDefinitionInterface {
    constructor(pointer: Pointer) : super(pointer)

    /**
     * The JSON string is lowered to native form first; if the native side rejects it,
     * AnoncredsException is thrown and no object is created.
     */
    constructor(jsonString: String) :
        this(
            rustCallWithError(AnoncredsException.ErrorHandler) { status ->
                UniFFILib.peltador_c9d2_RevocationRegistryDefinition_new(FfiConverterString.lower(jsonString), status)
            },
        )

    /**
     * Releases the underlying Rust object.
     */
    override protected fun freeRustArcPtr() {
        // Releases the native object behind this.pointer.
        rustCall(NullCallStatusErrorHandler) { status ->
            UniFFILib.ffi_peltador_c9d2_RevocationRegistryDefinition_object_free(this.pointer, status)
        }
    }

    override fun getIssuerId(): String =
        callWithPointer {
            // The native getter returns the string in native form, and the let block lifts it into
            // a Kotlin String once the pointer call has returned.
            rustCall(NullCallStatusErrorHandler) { status ->
                UniFFILib.peltador_c9d2_RevocationRegistryDefinition_get_issuer_id(it, status)
            }
        }.let {
            FfiConverterString.lift(it)
        }

    override fun getTag(): String =
        callWithPointer {
            rustCall(NullCallStatusErrorHandler) { status ->
                UniFFILib.peltador_c9d2_RevocationRegistryDefinition_get_tag(it, status)
            }
        }.let {
            FfiConverterString.lift(it)
        }

    override fun getCredDefId(): String =
        callWithPointer {
            rustCall(NullCallStatusErrorHandler) { status ->
                UniFFILib.peltador_c9d2_RevocationRegistryDefinition_get_cred_def_id(it, status)
            }
        }.let {
            FfiConverterString.lift(it)
        }

    override fun getValue(): RevocationRegistryDefinitionValue =
        callWithPointer {
            rustCall(NullCallStatusErrorHandler) { status ->
                UniFFILib.peltador_c9d2_RevocationRegistryDefinition_get_value(it, status)
            }
        }.let {
            // The value comes back as a handle to a native object and is wrapped as a Kotlin object here.
            FfiConverterTypeRevocationRegistryDefinitionValue.lift(it)
        }

    @Throws(AnoncredsException::class)
    override fun getJson(): String =
        callWithPointer {
            // Converting back to JSON can fail on the native side, so this call goes through the
            // error-aware handler.
            rustCallWithError(AnoncredsException.ErrorHandler) { status ->
                UniFFILib.peltador_c9d2_RevocationRegistryDefinition_get_json(it, status)
            }
        }.let {
            FfiConverterString.lift(it)
        }
}
