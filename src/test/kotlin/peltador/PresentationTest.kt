/*
 * Checks presentations built from one credential issued by the default fixtures, answering a
 * request for four attributes and four age predicates. request builds the request with a fresh
 * nonce by default. answers pairs the credential with referents, and present fills in the rest,
 * always self-attesting phone. The cases cover successful verification, tampered or mismatched
 * inputs, and each kind of bad answer when creating a presentation.
 */
package peltador

import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PresentationTest {
    private val fixtures = Fixtures()
    private val credential = fixtures.issue()
    private val schemas = mapOf(Fixtures.SCHEMA_ID to fixtures.schema)
    private val definitions = mapOf(Fixtures.CRED_DEF_ID to fixtures.credDef)

    /**
     * The nonce is new on each call, so two requests with the same body still differ.
     */
    private fun request(nonce: String = Nonce().getValue()) = PresentationRequest(
        """{"nonce":"$nonce","name":"proof","version":"1.0",""" +
            """"requested_attributes":{"name":{"name":"name"},"city":{"name":"city"},"both":{"names":["name","city"]},"phone":{"name":"phone"}},""" +
            """"requested_predicates":{"ge":{"name":"age","p_type":">=","p_value":30},"le":{"name":"age","p_type":"<=","p_value":30},""" +
            """"gt":{"name":"age","p_type":">","p_value":18},"lt":{"name":"age","p_type":"<","p_value":65}}}"""
    )

    /**
     * city is answered without being revealed; both is a group of two names.
     */
    private fun answers(attributes: List<RequestedAttribute> = listOf(RequestedAttribute("name", true), RequestedAttribute("city", false), RequestedAttribute("both", true)),
                        predicates: List<String> = listOf("ge", "le", "gt", "lt")) =
        listOf(CredentialRequests(credential, attributes, predicates.map { RequestedPredicate(it) }))

    private fun present(request: PresentationRequest, credentials: List<CredentialRequests> = answers(), defs: Map<String, CredentialDefinition> = definitions) =
        fixtures.prover.createPresentation(request, credentials, mapOf("phone" to "555-0100"), fixtures.linkSecret, schemas, defs)

    @Test
    fun `a presentation with every kind of answer verifies`() {
        val request = request()
        val presentation = present(request)
        val json = presentation.getJson()
        // Revealed values point at sub proof 0, the only credential.
        assertTrue(json.contains(""""revealed_attrs":{"name":{"sub_proof_index":0,"raw":"Alice","""))
        // Unrevealed attributes carry only their sub proof index.
        assertTrue(json.contains(""""unrevealed_attrs":{"city":{"sub_proof_index":0}}"""))
        assertTrue(json.contains(""""self_attested_attrs":{"phone":"555-0100"}"""))
        assertTrue(json.contains(""""both":{"sub_proof_index":0,"values":{"name":{"raw":"Alice","""))
        assertTrue(Verifier().verifyPresentation(presentation, request, schemas, definitions))
    }

    @Test
    fun `a presentation does not verify when a value, the request or an answer differs`() {
        val request = request()
        val verifier = Verifier()
        // Replacing the revealed raw value with Mallory still parses but no longer verifies.
        val changed = Presentation(present(request).getJson().replace("\"raw\":\"Alice\"", "\"raw\":\"Mallory\""))
        assertFalse(verifier.verifyPresentation(changed, request, schemas, definitions))
        // A new request has a new nonce, which the presentation does not match.
        assertFalse(verifier.verifyPresentation(present(request), request(), schemas, definitions))
        // Leaving city out leaves one request referent unanswered.
        val withoutCity = present(request, answers(listOf(RequestedAttribute("name", true), RequestedAttribute("both", true))))
        assertFalse(verifier.verifyPresentation(withoutCity, request, schemas, definitions))
        // Verifying with no definitions raises an error instead of returning false.
        assertThrows<AnoncredsException.SomethingWentWrong> { verifier.verifyPresentation(present(request), request, schemas, emptyMap()) }
    }

    @Test
    fun `presenting reports each mistake`() {
        val request = request()
        // Raising gt to 30 asks for age > 30, which an age of 30 fails, so no proof can be built.
        val strict = PresentationRequest(request.getJson().replace("\"p_value\":18", "\"p_value\":30"))
        assertThrows<AnoncredsException.CreatePresentationException> { present(strict) }
        // email is not a referent of the request.
        assertThrows<AnoncredsException.CreatePresentationException> { present(request, answers(listOf(RequestedAttribute("email", true)))) }
        // older is not a predicate referent.
        assertThrows<AnoncredsException.CreatePresentationException> { present(request, answers(predicates = listOf("older"))) }
        // Without definitions the prover fails as well, with CreatePresentationException.
        assertThrows<AnoncredsException.CreatePresentationException> { present(request, defs = emptyMap()) }
        assertThrows<AnoncredsException.CreatePresentationException> {
            // The link secret differs from the one the credential is bound to.
            fixtures.prover.createPresentation(request, answers(), null, fixtures.prover.createLinkSecret(), schemas, definitions)
        }
    }

    @Test
    fun `attribute names and referents with a dot are found`() {
        // Uses dots in attribute names and referents to check that lookup still finds them.
        val dotted = Fixtures(attrNames = listOf("birth.year", "home.city"))
        val credential = dotted.issue(listOf(AttributeValues("1990", "1990"), AttributeValues("Paris", "7")))
        val request = PresentationRequest(
            """{"nonce":"1","name":"p","version":"1","requested_attributes":{"a.1":{"name":"home.city"},"g":{"names":["home.city"]},"s.1":{"name":"phone"}},""" +
                """"requested_predicates":{"p.1":{"name":"birth.year","p_type":"<","p_value":2000}}}"""
        )
        val answers = listOf(CredentialRequests(credential, listOf(RequestedAttribute("a.1", true), RequestedAttribute("g", true)), listOf(RequestedPredicate("p.1"))))
        val schemas = mapOf(Fixtures.SCHEMA_ID to dotted.schema)
        val definitions = mapOf(Fixtures.CRED_DEF_ID to dotted.credDef)
        val presentation = dotted.prover.createPresentation(request, answers, mapOf("s.1" to "555-0100"), dotted.linkSecret, schemas, definitions)
        assertTrue(Verifier().verifyPresentation(presentation, request, schemas, definitions))
    }
}
