/*
 * Checks issuance end to end and the error raised at each step. The first case follows one
 * credential from schema to processing and checks the fields carried along. The second scales to
 * thirty attributes. The third gives each step one bad input and expects a distinct
 * AnoncredsException subtype.
 */
package peltador

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class IssuanceTest {
    @Test
    fun `a credential is issued from schema to processing`() {
        val issuer = Issuer()
        val prover = Prover()
        val schema = issuer.createSchema("person", "1.0", "did:issuer", listOf("name", "age", "city"))
        assertEquals(Schema("person", "1.0", listOf("name", "age", "city"), "did:issuer"), schema)

        val definition = issuer.createCredentialDefinition("schema:1", schema, "did:issuer", "tag", SignatureType.CL, CredentialDefinitionConfig(false))
        val credDef = definition.credentialDefinition
        assertEquals("schema:1", credDef.getSchemaId())
        assertEquals(SignatureType.CL, credDef.getSignatureType())
        assertEquals("tag", credDef.getTag())
        assertEquals("did:issuer", credDef.getIssuerId())

        val offer = issuer.createCredentialOffer("schema:1", "creddef:1", definition.credentialKeyCorrectnessProof)
        assertEquals("creddef:1", offer.getCredDefId())
        val linkSecret = prover.createLinkSecret()
        val response = prover.createCredentialRequest(null, "did:prover", credDef, linkSecret, "main", offer)
        assertEquals("main", response.metadata.getLinkSecretName())
        // The metadata holds the same nonce as the request it accompanies.
        assertEquals(response.request.getNonce().getValue(), response.metadata.getNonce().getValue())

        val values = listOf(AttributeValues("Alice", "1139"), AttributeValues("30", "30"), AttributeValues("Paris", "7"))
        val credential = issuer.createCredential(credDef, definition.credentialDefinitionPrivate, offer, response.request, values, null, null, null)
        val processed = prover.processCredential(credential, response.metadata, linkSecret, credDef, null)

        assertEquals("schema:1", processed.getSchemaId())
        assertEquals("creddef:1", processed.getCredDefId())
        // Values come back keyed by attribute name in schema order, so the keys read name, age,
        // city.
        assertEquals(listOf("name", "age", "city"), processed.getValues().values.keys.toList())
        assertEquals(values, processed.getValues().values.values.toList())
        // No revocation was asked for, so there is neither a registry id nor a witness.
        assertNull(processed.getRevRegId())
        assertNull(processed.getWitnessJson())
    }

    @Test
    fun `a schema of thirty attributes issues a credential`() {
        val names = (1..30).map { "attr$it" }
        // Each value has its raw part equal to its attribute name and its encoded part equal to 1.
        val credential = Fixtures(attrNames = names).issue(names.map { AttributeValues(it, "1") })
        assertEquals(names, credential.getValues().values.keys.toList())
    }

    @Test
    fun `issuing reports each mistake with its own error`() {
        val fixtures = Fixtures()
        // An empty attribute list and a duplicated name are both rejected.
        assertThrows<AnoncredsException.CreateSchemaException> { fixtures.issuer.createSchema("s", "1", "did", emptyList()) }
        assertThrows<AnoncredsException.CreateSchemaException> { fixtures.issuer.createSchema("s", "1", "did", listOf("a", "a")) }
        assertThrows<AnoncredsException.CreateCredentialDefinition> {
            // A schema with no attributes also fails at the definition step.
            fixtures.issuer.createCredentialDefinition("s", Schema("s", "1", emptyList(), "did"), "did", "t", SignatureType.CL, CredentialDefinitionConfig(false))
        }
        // Only the schema id differs from a valid call here.
        assertThrows<AnoncredsException.CreateCredentialOffer> { fixtures.issuer.createCredentialOffer("", "cd", fixtures.definition.credentialKeyCorrectnessProof) }
        assertThrows<AnoncredsException.CreateCrentialRequestException> {
            // Entropy and proverDid are both null; the first case passed only proverDid.
            fixtures.prover.createCredentialRequest(null, null, fixtures.credDef, fixtures.linkSecret, "main", fixtures.offer)
        }
        // A second instance has the same ids but new keys, so mixing its parts in must fail.
        val other = Fixtures()
        assertThrows<AnoncredsException.CreateCrentialRequestException> {
            // The definition comes from the other instance while the offer and link secret do not.
            fixtures.prover.createCredentialRequest("e", null, other.credDef, fixtures.linkSecret, "main", fixtures.offer)
        }
        // Two values for a three-attribute schema; the message names the count given.
        val error = assertThrows<AnoncredsException.CreateCredential> { fixtures.issue(Fixtures.ALICE.take(2)) }
        assertTrue(error.message!!.contains("2 values"))
        assertThrows<AnoncredsException.CreateCredential> {
            // The offer comes from the other instance.
            fixtures.issuer.createCredential(fixtures.credDef, fixtures.definition.credentialDefinitionPrivate, other.offer, fixtures.request.request, Fixtures.ALICE, null, null, null)
        }
        assertThrows<AnoncredsException.CreateCredential> {
            // The private definition comes from the other instance.
            fixtures.issuer.createCredential(fixtures.credDef, other.definition.credentialDefinitionPrivate, fixtures.offer, fixtures.request.request, Fixtures.ALICE, null, null, null)
        }
        // Built correctly, so in the next call only the link secret differs.
        val credential = fixtures.issuer.createCredential(fixtures.credDef, fixtures.definition.credentialDefinitionPrivate, fixtures.offer, fixtures.request.request, Fixtures.ALICE, null, null, null)
        assertThrows<AnoncredsException.ProcessCredential> {
            // A fresh link secret is not the one blinded into the request.
            fixtures.prover.processCredential(credential, fixtures.request.metadata, fixtures.prover.createLinkSecret(), fixtures.credDef, null)
        }
    }
}
