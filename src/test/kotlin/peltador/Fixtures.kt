/*
 * Builds the shared setup once per instance: schema, definition, offer, link secret and request,
 * each made from the one before. issue then repeats only createCredential and processCredential,
 * so several credentials share one request and one link secret. The companion ids are fixed, so
 * two instances carry equal ids but different keys.
 */
package peltador

// Issues credentials of a schema, by default of three attributes, for the tests that start from one.
class Fixtures(supportRevocation: Boolean = false, attrNames: List<String> = listOf("name", "age", "city")) {
    val issuer = Issuer()
    val prover = Prover()
    val schema = issuer.createSchema("person", "1.0", ISSUER_ID, attrNames)
    val definition = issuer.createCredentialDefinition(SCHEMA_ID, schema, ISSUER_ID, "tag", SignatureType.CL, CredentialDefinitionConfig(supportRevocation))
    val credDef = definition.credentialDefinition
    val offer = issuer.createCredentialOffer(SCHEMA_ID, CRED_DEF_ID, definition.credentialKeyCorrectnessProof)
    val linkSecret = prover.createLinkSecret()
    val request = prover.createCredentialRequest("entropy", null, credDef, linkSecret, "main", offer)

    fun issue(
        values: List<AttributeValues> = ALICE,
        revRegId: String? = null,
        list: RevocationStatusList? = null,
        config: CredentialRevocationConfig? = null,
        regDef: RevocationRegistryDefinition? = null,
    ): Credential {
        val credential = issuer.createCredential(credDef, definition.credentialDefinitionPrivate, offer, request.request, values, revRegId, list, config)
        // When revocation is used, regDef must be the registry the credential was issued against.
        return prover.processCredential(credential, request.metadata, linkSecret, credDef, regDef)
    }

    companion object {
        const val ISSUER_ID = "did:issuer"
        const val SCHEMA_ID = "did:issuer:2:person:1.0"
        const val CRED_DEF_ID = "did:issuer:3:CL:1:tag"
        /**
         * Values follow the default attribute order of name, age and city; age encodes as 30, so
         * predicates compare against 30.
         */
        val ALICE = listOf(AttributeValues("Alice", "1139481716457488690172217916278103335"), AttributeValues("30", "30"), AttributeValues("Paris", "7"))
    }
}
