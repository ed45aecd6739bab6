/*
 * Wraps a native credential request metadata object held through a JNA pointer. It is created from
 * a JSON string or from an existing pointer. Each getter passes the held pointer through
 * callWithPointer into a UniFFI native function, then lifts the returned value into a Kotlin
 * String or Nonce. freeRustArcPtr releases the native object.
 */
package peltador

import com.sun.jna.Pointer

class CredentialRequestMetadata : FFIObject, CredentialRequestMetadataInterface {
    constructor(pointer: Pointer) : super(pointer)

    /**
     * If native construction fails, AnoncredsException.ErrorHandler turns the failure into an
     * AnoncredsException, so no pointer is produced.
     */
    constructor(jsonString: String) :
        this(
            rustCallWithError(AnoncredsException.ErrorHandler) { _status ->
                UniFFILib.peltador_c9d2_CredentialRequestMetadata_new(
                    FfiConverterString.lower(jsonString),
                    _status
                )
            }
        )

    /**
     * Releases the native object, so no getter may use this pointer afterwards.
     */
    override protected fun freeRustArcPtr() {
        rustCall { status ->
            UniFFILib.ffi_peltador_c9d2_CredentialRequestMetadata_object_free(this.pointer, status)
        }
    }

    @Throws(AnoncredsException::class)
    override fun getJson(): String {
        return FfiConverterString.lift(
            callWithPointer {
                rustCallWithError(AnoncredsException.ErrorHandler) { _status ->
                    UniFFILib.peltador_c9d2_CredentialRequestMetadata_get_json(it, _status)
                }
            }
        )
    }

    override fun getLinkSecretBlindingData(): String {
        return FfiConverterString.lift(
            callWithPointer {
                // Unlike getJson, these getters call plain rustCall, so none of them declares
                // AnoncredsException mapping.
                rustCall() { _status ->
                    UniFFILib.peltador_c9d2_CredentialRequestMetadata_get_link_secret_blinding_data(it, _status)
                }
            }
        )
    }

    override fun getNonce(): Nonce {
        return FfiConverterTypeNonce.lift(
            callWithPointer {
                rustCall() { _status ->
                    UniFFILib.peltador_c9d2_CredentialRequestMetadata_get_nonce(it, _status)
                }
            }
        )
    }

    override fun getLinkSecretName(): String {
        return FfiConverterString.lift(
            callWithPointer {
                rustCall() { _status ->
                    UniFFILib.peltador_c9d2_CredentialRequestMetadata_get_link_secret_name(it, _status)
                }
            }
        )
    }
}
