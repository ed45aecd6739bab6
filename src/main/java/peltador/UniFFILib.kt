/*
 * Declares the Kotlin side of a JNA direct-mapped bridge to a native library, loaded under the
 * name that findLibraryName returns. Each external function is bound to the native symbol of the
 * same name when UniFFILib is first accessed, so no call can run before the init block has
 * registered the library. The functions are grouped by native object type. A constructor or parser
 * returns an opaque Pointer handle, getters take that handle and return either a RustBuffer of
 * serialized data or another Pointer handle, and an object_free function releases the handle. Four
 * rustbuffer functions at the end allocate, build, grow and free the buffers that the other calls
 * exchange, and every function takes a RustCallStatus as its last argument for the native side to
 * report failure.
 */
package peltador

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// Direct-mapped bindings to the native anoncreds wrapper library.
internal object UniFFILib : Library {
    /**
     * Runs once, on the first access to UniFFILib. If JNA cannot find the library, that first
     * access fails, and the JVM then refuses every later use of the object as well.
     */
    init {
        // Direct mapping binds each external function by its exact name. Renaming a function, or
        // changing its parameter list or types so they no longer match the native export, breaks
        // the binding or corrupts the call.
        Native.register(UniFFILib::class.java, findLibraryName())
        
    }
    /**
     * Releases the native object behind ptr. After this call the handle must not be passed to any
     * function here again. Every object_free below follows the same rule for its own type.
     */
    external fun ffi_peltador_c9d2_LinkSecret_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    /**
     * Takes no input and returns a fresh handle. The caller owns that handle until it is given to
     * the matching object_free.
     */
    external fun peltador_c9d2_LinkSecret_new(_uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * Rebuilds a LinkSecret from a value passed serialized in a RustBuffer. It is the counterpart
     * of get_value, so a secret read out there can be restored here.
     */
    external fun peltador_c9d2_LinkSecret_new_from_value(`valueString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * Like every getter returning a RustBuffer, it hands the buffer to the caller, who reads it
     * and then releases it with ffi_peltador_c9d2_rustbuffer_free.
     */
    external fun peltador_c9d2_LinkSecret_get_big_number(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_LinkSecret_get_value(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_Nonce_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    /**
     * Nonce has the same shape as LinkSecret: new creates one from nothing, while new_from_value
     * and get_value round-trip it through its serialized value.
     */
    external fun peltador_c9d2_Nonce_new(_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_Nonce_new_from_value(`valueString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_Nonce_get_value(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_CredentialDefinition_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    /**
     * The JSON text arrives as a RustBuffer. A parse failure is reported through the call status,
     * so the returned Pointer is meaningful only when that status shows success.
     */
    external fun peltador_c9d2_CredentialDefinition_new(`jsonString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_CredentialDefinition_get_schema_id(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_CredentialDefinition_get_signature_type(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_CredentialDefinition_get_tag(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_CredentialDefinition_get_issuer_id(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * Returns the whole object serialized again, next to the single-field getters above. Most
     * types in this object offer such a get_json, but LinkSecret, Nonce, Issuer, Prover and
     * Verifier do not.
     */
    external fun peltador_c9d2_CredentialDefinition_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_CredentialOffer_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_CredentialOffer_new(`jsonString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_CredentialOffer_get_schema_id(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_CredentialOffer_get_cred_def_id(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_CredentialOffer_get_key_correctness_proof(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * Returns a Pointer rather than a RustBuffer: the nonce comes back as its own handle. That
     * handle needs its own free call, independent of the offer handle it was read from.
     */
    external fun peltador_c9d2_CredentialOffer_get_nonce(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_CredentialOffer_get_method_name(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_CredentialOffer_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_CredentialRequest_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_CredentialRequest_new(`jsonString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_CredentialRequest_get_blinded_credential_secrets_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_CredentialRequest_get_blinded_credential_secrets_correctness_proof_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * As with the offer, the nonce is a separate handle that outlives or dies apart from the
     * request handle.
     */
    external fun peltador_c9d2_CredentialRequest_get_nonce(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_CredentialRequest_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_CredentialKeyCorrectnessProof_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    /**
     * This type exposes only a parser and get_json, so its content is reachable only as JSON text.
     */
    external fun peltador_c9d2_CredentialKeyCorrectnessProof_new(`jsonString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_CredentialKeyCorrectnessProof_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_RevocationRegistryDefinition_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_RevocationRegistryDefinition_new(`jsonString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_RevocationRegistryDefinition_get_issuer_id(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_RevocationRegistryDefinition_get_tag(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_RevocationRegistryDefinition_get_cred_def_id(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * Returns a second handle instead of serialized data. It is freed on its own, even after the
     * definition handle that produced it has been released.
     */
    external fun peltador_c9d2_RevocationRegistryDefinition_get_value(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_RevocationRegistryDefinition_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_RevocationRegistryDefinitionPrivate_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_RevocationRegistryDefinitionPrivate_new(`jsonString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_RevocationRegistryDefinitionPrivate_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_CredentialRequestMetadata_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_CredentialRequestMetadata_new(`jsonString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_CredentialRequestMetadata_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_CredentialRequestMetadata_get_link_secret_blinding_data(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * Another getter that yields a separate nonce handle, to be freed on its own.
     */
    external fun peltador_c9d2_CredentialRequestMetadata_get_nonce(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_CredentialRequestMetadata_get_link_secret_name(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_Credential_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_Credential_new(`jsonString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_Credential_get_schema_id(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_Credential_get_cred_def_id(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_Credential_get_rev_reg_id(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * The values come back in one RustBuffer, and its layout is decided by the native side
     * together with whatever decodes it.
     */
    external fun peltador_c9d2_Credential_get_values(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_Credential_get_signature_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_Credential_get_signature_correctness_proof_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_Credential_get_rev_reg_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_Credential_get_witness_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_Credential_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_RevocationStatusList_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_RevocationStatusList_new(`jsonString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_RevocationStatusList_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_RevocationRegistryDefinitionValue_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_RevocationRegistryDefinitionValue_new(`jsonString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * The only getter here that returns a plain Int, so its result needs no buffer decoding or
     * freeing.
     */
    external fun peltador_c9d2_RevocationRegistryDefinitionValue_get_max_cred_num(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): Int

    external fun peltador_c9d2_RevocationRegistryDefinitionValue_get_tails_hash(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_RevocationRegistryDefinitionValue_get_tails_location(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_RevocationRegistryDefinitionValue_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_RevocationRegistryDefinitionValuePublicKeys_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_RevocationRegistryDefinitionValuePublicKeys_new(`jsonString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_RevocationRegistryDefinitionValuePublicKeys_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_CredentialDefinitionPrivate_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_CredentialDefinitionPrivate_new(`jsonString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_CredentialDefinitionPrivate_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_Issuer_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    /**
     * Issuer, Prover and Verifier take no input to construct. Their handles serve as the receiver
     * ptr of the operations below and are freed like any other handle.
     */
    external fun peltador_c9d2_Issuer_new(_uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * attrNames is a list, so it crosses serialized in a RustBuffer, like the strings beside it.
     * The schema returns as a RustBuffer, not as a handle.
     */
    external fun peltador_c9d2_Issuer_create_schema(`ptr`: Pointer,`schemaName`: RustBuffer,`schemaVersion`: RustBuffer,`issuerId`: RustBuffer,`attrNames`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * Takes the schema serialized rather than as a handle. The whole result comes back in a single
     * RustBuffer that the caller must decode and free.
     */
    external fun peltador_c9d2_Issuer_create_credential_definition(`ptr`: Pointer,`schemaId`: RustBuffer,`schema`: RustBuffer,`issuerId`: RustBuffer,`tag`: RustBuffer,`signatureType`: RustBuffer,`config`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * credDef is passed as a handle, which the caller keeps and frees itself afterwards.
     * maxCredNum crosses as a 32-bit Int.
     */
    external fun peltador_c9d2_Issuer_create_revocation_registry_def(`ptr`: Pointer,`credDef`: Pointer,`credDefId`: RustBuffer,`issuerId`: RustBuffer,`tag`: RustBuffer,`revRegType`: RustBuffer,`maxCredNum`: Int,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * issuanceByDefault is a boolean sent as a Byte, with 0 for false and 1 for true. The
     * timestamp is serialized in a RustBuffer here rather than passed as a Long.
     */
    external fun peltador_c9d2_Issuer_create_revocation_status_list(`ptr`: Pointer,`revRegDefId`: RustBuffer,`revRegDef`: Pointer,`issuerId`: RustBuffer,`timestamp`: RustBuffer,`issuanceByDefault`: Byte,_uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * Takes the current list as a handle and returns a new handle for the updated list. The caller
     * then holds two handles and must free each one.
     */
    external fun peltador_c9d2_Issuer_update_revocation_status_list_timestamp_only(`ptr`: Pointer,`timestamp`: Long,`currentList`: Pointer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * Unlike the timestamp-only update, the timestamp and the issued and revoked collections all
     * travel serialized, while the definition and the current list go as handles.
     */
    external fun peltador_c9d2_Issuer_update_revocation_status_list(`ptr`: Pointer,`timestamp`: RustBuffer,`issued`: RustBuffer,`revoked`: RustBuffer,`revRegDef`: Pointer,`currentList`: Pointer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * The correctness proof is passed as a handle, and the offer is returned as a new handle.
     */
    external fun peltador_c9d2_Issuer_create_credential_offer(`ptr`: Pointer,`schemaId`: RustBuffer,`credDefId`: RustBuffer,`correctnessProof`: Pointer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * The four inputs that are objects go in as handles. The credential values and the three
     * revocation inputs go in as serialized RustBuffers.
     */
    external fun peltador_c9d2_Issuer_create_credential(`ptr`: Pointer,`credDef`: Pointer,`credDefPrivate`: Pointer,`credOffer`: Pointer,`credRequest`: Pointer,`credValues`: RustBuffer,`revRegId`: RustBuffer,`revStatusList`: RustBuffer,`revocationConfig`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun ffi_peltador_c9d2_Prover_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_Prover_new(_uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * entropy and proverDid travel as RustBuffers, while the definition, link secret and offer are
     * handles. The result is one RustBuffer that the caller decodes and frees.
     */
    external fun peltador_c9d2_Prover_create_credential_request(`ptr`: Pointer,`entropy`: RustBuffer,`proverDid`: RustBuffer,`credDef`: Pointer,`linkSecret`: Pointer,`linkSecretId`: RustBuffer,`credentialOffer`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * Only revRegDef is serialized here, while the other four inputs are handles.
     */
    external fun peltador_c9d2_Prover_process_credential(`ptr`: Pointer,`credential`: Pointer,`credRequestMetadata`: Pointer,`linkSecret`: Pointer,`credDef`: Pointer,`revRegDef`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * The credential list, the self-attested values, the schemas and the credential definitions
     * are collections, so each one crosses serialized in a RustBuffer.
     */
    external fun peltador_c9d2_Prover_create_presentation(`ptr`: Pointer,`presentationRequest`: Pointer,`credentials`: RustBuffer,`selfAttested`: RustBuffer,`linkSecret`: Pointer,`schemas`: RustBuffer,`credentialDefinitions`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * A second way to obtain a LinkSecret handle, through a Prover instead of LinkSecret_new. It
     * is freed the same way.
     */
    external fun peltador_c9d2_Prover_create_link_secret(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun ffi_peltador_c9d2_Presentation_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_Presentation_new(`jsonString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_Presentation_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_PresentationRequest_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_PresentationRequest_new(`jsonString`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_PresentationRequest_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_PresentationRequest_get_requested_attributes(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_PresentationRequest_get_requested_predicates(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_PresentationRequest_get_name(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_PresentationRequest_get_version(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * The request's nonce comes back as its own handle, like the nonce getters of the offer and
     * the request.
     */
    external fun peltador_c9d2_PresentationRequest_get_nonce(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun ffi_peltador_c9d2_Verifier_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_Verifier_new(_uniffi_out_err: RustCallStatus,
    ): Pointer

    /**
     * The verdict arrives as a Byte read as a boolean, 0 for false and 1 for true. Check the call
     * status first, because a failure is signalled there and the Byte then carries no verdict.
     */
    external fun peltador_c9d2_Verifier_verify_presentation(`ptr`: Pointer,`presentation`: Pointer,`presentationRequest`: Pointer,`schemas`: RustBuffer,`credentialDefinitions`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Byte

    external fun ffi_peltador_c9d2_AttributeInfoValue_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    /**
     * Unlike most constructors here, its parameter is named json rather than jsonString. The
     * symbol binding depends only on position and type, not on that name.
     */
    external fun peltador_c9d2_AttributeInfoValue_new(`json`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_AttributeInfoValue_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * get_names and get_name are separate symbols, each returning its own RustBuffer for the
     * caller to decode and free.
     */
    external fun peltador_c9d2_AttributeInfoValue_get_names(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_AttributeInfoValue_get_name(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun ffi_peltador_c9d2_PredicateInfoValue_object_free(`ptr`: Pointer,_uniffi_out_err: RustCallStatus, 
    ): Unit

    external fun peltador_c9d2_PredicateInfoValue_new(`json`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Pointer

    external fun peltador_c9d2_PredicateInfoValue_get_json(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    external fun peltador_c9d2_PredicateInfoValue_get_name(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * Returns another serialized field of the predicate, read in the same way as get_name.
     */
    external fun peltador_c9d2_PredicateInfoValue_get_p_type(`ptr`: Pointer,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * Allocates a native buffer of size bytes for the caller to fill before passing it in. Because
     * size is an Int, one buffer holds at most 2147483647 bytes.
     */
    external fun ffi_peltador_c9d2_rustbuffer_alloc(`size`: Int,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * Builds a RustBuffer from a ForeignBytes value, giving Kotlin-held bytes a form the functions
     * above accept as input.
     */
    external fun ffi_peltador_c9d2_rustbuffer_from_bytes(`bytes`: ForeignBytes,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    /**
     * Releases a buffer received from any call above. Each buffer is freed once, after its
     * contents have been read.
     */
    external fun ffi_peltador_c9d2_rustbuffer_free(`buf`: RustBuffer,_uniffi_out_err: RustCallStatus,
    ): Unit

    /**
     * Returns a buffer with room for additional more bytes. The result replaces buf, which must
     * not be used afterwards.
     */
    external fun ffi_peltador_c9d2_rustbuffer_reserve(`buf`: RustBuffer,`additional`: Int,_uniffi_out_err: RustCallStatus,
    ): RustBuffer

    
}

/**
 * Gives the bare library name, without prefix or extension. JNA turns it into a platform file such
 * as libpeltador.so on Linux, libpeltador.dylib on macOS or peltador.dll on Windows, so changing
 * this string changes which file the init block loads.
 */
internal fun findLibraryName(): String = "peltador"
