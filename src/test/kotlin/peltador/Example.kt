/*
 * Runs issuance, presentation and verification once, end to end. The offer names schema:1 and
 * creddef:1, and the schemas and definitions maps use those same keys, so the prover and verifier
 * can look up the credential's schema and definition. Each AttributeValues pairs a raw value with
 * an encoded one, in the schema's order of name then age. The request reveals name and asks for
 * proof of age >= 18, which the encoded age of 30 meets.
 */
package peltador

// The README's example: one credential issued, presented and verified through the stand-in.
fun main() {
    val issuer = Issuer()
    val prover = Prover()
    val schema = issuer.createSchema("person", "1.0", "did:issuer", listOf("name", "age"))
    val def = issuer.createCredentialDefinition("schema:1", schema, "did:issuer", "tag", SignatureType.CL, CredentialDefinitionConfig(false))
    val offer = issuer.createCredentialOffer("schema:1", "creddef:1", def.credentialKeyCorrectnessProof)
    val linkSecret = prover.createLinkSecret()
    val request = prover.createCredentialRequest("entropy", null, def.credentialDefinition, linkSecret, "main", offer)
    val issued = issuer.createCredential(def.credentialDefinition, def.credentialDefinitionPrivate, offer, request.request,
        listOf(AttributeValues("Alice", "1139"), AttributeValues("30", "30")), null, null, null)
    val credential = prover.processCredential(issued, request.metadata, linkSecret, def.credentialDefinition, null)

    val proofRequest = PresentationRequest("""{"nonce":"${Nonce().getValue()}","name":"proof","version":"1.0",
        "requested_attributes":{"name":{"name":"name"}},"requested_predicates":{"adult":{"name":"age","p_type":">=","p_value":18}}}""")
    val schemas = mapOf("schema:1" to schema)
    val definitions = mapOf("creddef:1" to def.credentialDefinition)
    val answers = listOf(CredentialRequests(credential, listOf(RequestedAttribute("name", true)), listOf(RequestedPredicate("adult"))))
    // selfAttested is null because every requested item is answered from the credential.
    val presentation = prover.createPresentation(proofRequest, answers, null, linkSecret, schemas, definitions)
    println("verified: " + Verifier().verifyPresentation(presentation, proofRequest, schemas, definitions))
}
