/*
 * Wraps a native issuer object, held through a JNA Pointer, and exposes its operations as Kotlin
 * methods: creating schemas, credential definitions, revocation registry definitions and status
 * lists, credential offers and credentials. Every method follows the same path. callWithPointer
 * supplies the held pointer as it, and each Kotlin argument is lowered by a matching FfiConverter
 * in the order the native function takes them. A RustCallStatus is passed last, and the native
 * result is lifted back into a Kotlin type. Calls built on rustCallWithError with
 * AnoncredsException.ErrorHandler declare AnoncredsException through @Throws. The native object
 * comes from the no-argument constructor and is released through freeRustArcPtr.
 */
package peltador

import com.sun.jna.Pointer

class Issuer(
    pointer: Pointer
) :
    FFIObject(pointer), IssuerInterface {

    /**
     * Creates a new native issuer through the native new function and passes the returned pointer
     * to the primary constructor; it uses rustCall with no error handler, so it declares no
     * AnoncredsException.
     */
    constructor() :
        this(
            rustCall() { status: RustCallStatus ->
                UniFFILib.peltador_c9d2_Issuer_new(status)
            }
        )


    /**
     * Overrides the FFIObject release hook by passing this object's own pointer, read from
     * this.pointer rather than through callWithPointer, to the native free function.
     */
    override protected fun freeRustArcPtr() {
        rustCall() { status: RustCallStatus ->
            UniFFILib.ffi_peltador_c9d2_Issuer_object_free(this.pointer, status)
        }
    }

    /**
     * All four arguments are lowered with no checks on the Kotlin side, so an empty attrNames list
     * is sent as an empty sequence and any rejection of it comes from the native call.
     */
    @Throws(AnoncredsException::class)
    override fun `createSchema`(`schemaName`: String, `schemaVersion`: String, `issuerId`: String, `attrNames`: List<String>): Schema {
        return callWithPointer {
            rustCallWithError(AnoncredsException.ErrorHandler) { status: RustCallStatus ->
                UniFFILib.peltador_c9d2_Issuer_create_schema(it,
                    FfiConverterString.lower(`schemaName`),
                    FfiConverterString.lower(`schemaVersion`),
                    FfiConverterString.lower(`issuerId`),
                    FfiConverterSequenceString.lower(`attrNames`),
                    status
                )
            }
        }.let {
            // Lifting runs in let, outside the callWithPointer block, once the native call has
            // returned its value.
            FfiConverterTypeSchema.lift(it)
        }
    }

    /**
     * The full schema object is sent alongside its schemaId, and signatureType and config go
     * through their own converters; the result comes back as one bundled return object.
     */
    @Throws(AnoncredsException::class)
    override fun `createCredentialDefinition`(`schemaId`: String, `schema`: Schema, `issuerId`: String, `tag`: String, `signatureType`: SignatureType, `config`: CredentialDefinitionConfig): IssuerCreateCredentialDefinitionReturn {
        return callWithPointer {
            rustCallWithError(AnoncredsException.ErrorHandler) { status: RustCallStatus ->
                UniFFILib.peltador_c9d2_Issuer_create_credential_definition(it,
                    FfiConverterString.lower(`schemaId`),
                    FfiConverterTypeSchema.lower(`schema`),
                    FfiConverterString.lower(`issuerId`),
                    FfiConverterString.lower(`tag`),
                    FfiConverterTypeSignatureType.lower(`signatureType`),
                    FfiConverterTypeCredentialDefinitionConfig.lower(`config`),
                    status
                )
            }
        }.let {
            FfiConverterTypeIssuerCreateCredentialDefinitionReturn.lift(it)
        }
    }

    /**
     * maxCredNum is an unsigned UInt lowered through FfiConverterUInt, so a negative count cannot
     * be expressed from Kotlin, while zero is passed through unchanged.
     */
    @Throws(AnoncredsException::class)
    override fun `createRevocationRegistryDef`(`credDef`: CredentialDefinition, `credDefId`: String, `issuerId`: String, `tag`: String, `revRegType`: RegistryType, `maxCredNum`: UInt): IssuerCreateRevocationRegistryDefReturn {
        return callWithPointer {
            rustCallWithError(AnoncredsException.ErrorHandler) { status: RustCallStatus ->
                UniFFILib.peltador_c9d2_Issuer_create_revocation_registry_def(it,
                    FfiConverterTypeCredentialDefinition.lower(`credDef`),
                    FfiConverterString.lower(`credDefId`),
                    FfiConverterString.lower(`issuerId`),
                    FfiConverterString.lower(`tag`),
                    FfiConverterTypeRegistryType.lower(`revRegType`),
                    FfiConverterUInt.lower(`maxCredNum`),
                    status
                )
            }
        }.let {
            FfiConverterTypeIssuerCreateRevocationRegistryDefReturn.lift(it)
        }
    }

    /**
     * timestamp is nullable and goes through FfiConverterOptionalULong, so a missing timestamp is
     * passed as an absent value rather than rejected in Kotlin; issuanceByDefault is lowered as a
     * plain Boolean.
     */
    @Throws(AnoncredsException::class)
    override fun `createRevocationStatusList`(`revRegDefId`: String, `revRegDef`: RevocationRegistryDefinition, `issuerId`: String, `timestamp`: ULong?, `issuanceByDefault`: Boolean): RevocationStatusList {
        return callWithPointer {
            rustCallWithError(AnoncredsException.ErrorHandler) { status: RustCallStatus ->
                UniFFILib.peltador_c9d2_Issuer_create_revocation_status_list(it,
                    FfiConverterString.lower(`revRegDefId`),
                    FfiConverterTypeRevocationRegistryDefinition.lower(`revRegDef`),
                    FfiConverterString.lower(`issuerId`),
                    FfiConverterOptionalULong.lower(`timestamp`),
                    FfiConverterBoolean.lower(`issuanceByDefault`),
                    status
                )
            }
        }.let {
            FfiConverterTypeRevocationStatusList.lift(it)
        }
    }

    override fun `updateRevocationStatusListTimestampOnly`(`timestamp`: ULong, `currentList`: RevocationStatusList): RevocationStatusList {
        return callWithPointer {
            rustCall() { status: RustCallStatus ->
                UniFFILib.peltador_c9d2_Issuer_update_revocation_status_list_timestamp_only(it,
                    FfiConverterULong.lower(`timestamp`),
                    FfiConverterTypeRevocationStatusList.lower(`currentList`),
                    status
                )
            }
        }.let {
            FfiConverterTypeRevocationStatusList.lift(it)
        }
    }

    /**
     * issued and revoked are each optional lists of UInt values, and null is lowered as absent,
     * which is distinct from an empty list. For example, issued = null with revoked = [3u, 7u]
     * sends no issued list and a two-element revoked list.
     */
    @Throws(AnoncredsException::class)
    override fun `updateRevocationStatusList`(`timestamp`: ULong?, `issued`: List<UInt>?, `revoked`: List<UInt>?, `revRegDef`: RevocationRegistryDefinition, `currentList`: RevocationStatusList): RevocationStatusList {
        return callWithPointer {
            rustCallWithError(AnoncredsException.ErrorHandler) { status: RustCallStatus ->
                UniFFILib.peltador_c9d2_Issuer_update_revocation_status_list(it,
                    FfiConverterOptionalULong.lower(`timestamp`),
                    FfiConverterOptionalSequenceUInt.lower(`issued`),
                    FfiConverterOptionalSequenceUInt.lower(`revoked`),
                    FfiConverterTypeRevocationRegistryDefinition.lower(`revRegDef`),
                    FfiConverterTypeRevocationStatusList.lower(`currentList`),
                    status
                )
            }
        }.let {
            FfiConverterTypeRevocationStatusList.lift(it)
        }
    }

    /**
     * Takes only the two identifiers and the key correctness proof; the private credential
     * definition is not part of this call.
     */
    @Throws(AnoncredsException::class)
    override fun `createCredentialOffer`(`schemaId`: String, `credDefId`: String, `correctnessProof`: CredentialKeyCorrectnessProof): CredentialOffer {
        return callWithPointer {
            rustCallWithError(AnoncredsException.ErrorHandler) { status: RustCallStatus ->
                UniFFILib.peltador_c9d2_Issuer_create_credential_offer(it,
                    FfiConverterString.lower(`schemaId`),
                    FfiConverterString.lower(`credDefId`),
                    FfiConverterTypeCredentialKeyCorrectnessProof.lower(`correctnessProof`),
                    status
                )
            }
        }.let {
            FfiConverterTypeCredentialOffer.lift(it)
        }
    }

    /**
     * The three trailing revocation parameters are each nullable and lowered by separate optional
     * converters, so Kotlin does not require them to be given together and any such pairing is
     * checked natively. revRegId is typed as String but is lowered through the
     * RevocationRegistryId optional converter.
     */
    @Throws(AnoncredsException::class)
    override fun `createCredential`(`credDef`: CredentialDefinition, `credDefPrivate`: CredentialDefinitionPrivate, `credOffer`: CredentialOffer, `credRequest`: CredentialRequest, `credValues`: List<AttributeValues>, `revRegId`: String?, `revStatusList`: RevocationStatusList?, `revocationConfig`: CredentialRevocationConfig?): Credential {
        return callWithPointer {
            rustCallWithError(AnoncredsException.ErrorHandler) { status: RustCallStatus ->
                UniFFILib.peltador_c9d2_Issuer_create_credential(it,
                    FfiConverterTypeCredentialDefinition.lower(`credDef`),
                    FfiConverterTypeCredentialDefinitionPrivate.lower(`credDefPrivate`),
                    FfiConverterTypeCredentialOffer.lower(`credOffer`),
                    FfiConverterTypeCredentialRequest.lower(`credRequest`),
                    FfiConverterSequenceTypeAttributeValues.lower(`credValues`),
                    FfiConverterOptionalTypeRevocationRegistryId.lower(`revRegId`),
                    FfiConverterOptionalTypeRevocationStatusList.lower(`revStatusList`),
                    FfiConverterOptionalTypeCredentialRevocationConfig.lower(`revocationConfig`),
                    status
                )
            }
        }.let {
            FfiConverterTypeCredential.lift(it)
        }
    }

}
