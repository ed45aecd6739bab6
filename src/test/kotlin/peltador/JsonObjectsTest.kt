/*
 * Checks that the JSON-backed objects parse their fields and that getJson returns the input
 * unchanged. Field names are camelCase in definitions and revocation objects and snake_case in
 * offers, requests and credentials. Nested objects come back as JSON text, numbers as strings or
 * unsigned ints, and absent optional fields as null.
 */
package peltador

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class JsonObjectsTest {
    @Test
    fun `credential objects read from JSON give their fields and JSON back`() {
        val defJson = """{"schemaId":"s:1","type":"CL","tag":"t","issuerId":"did:i","value":{"primary":{"n":"1","r":{"age":"2"}}}}"""
        val def = CredentialDefinition(defJson)
        assertEquals(listOf("s:1", "t", "did:i"), listOf(def.getSchemaId(), def.getTag(), def.getIssuerId()))
        assertEquals(SignatureType.CL, def.getSignatureType())
        // getJson returns the exact input string, key order included.
        assertEquals(defJson, def.getJson())

        val offerJson = """{"schema_id":"s:1","cred_def_id":"cd:1","key_correctness_proof":{"c":"9"},"nonce":"123"}"""
        val offer = CredentialOffer(offerJson)
        assertEquals(listOf("s:1", "cd:1", """{"c":"9"}""", "123"), listOf(offer.getSchemaId(), offer.getCredDefId(), offer.getKeyCorrectnessProof(), offer.getNonce().getValue()))
        // method_name is optional; when it is absent the result is null.
        assertNull(offer.getMethodName())
        // dropLast(1) removes the closing brace so that one more field can be appended.
        assertEquals("m", CredentialOffer(offerJson.dropLast(1) + ""","method_name":"m"}""").getMethodName())
        assertEquals(offerJson, offer.getJson())

        val request = CredentialRequest("""{"entropy":"e","cred_def_id":"cd:1","blinded_ms":{"u":"5"},"blinded_ms_correctness_proof":{"c":"6"},"nonce":"77"}""")
        // The blinded secrets and their proof come back as the text of the nested objects.
        assertEquals(listOf("""{"u":"5"}""", """{"c":"6"}""", "77"), listOf(request.getBlindedCredentialSecretsJson(), request.getBlindedCredentialSecretsCorrectnessProofJson(), request.getNonce().getValue()))
        val metadata = CredentialRequestMetadata("""{"link_secret_blinding_data":{"v_prime":"8"},"nonce":"77","link_secret_name":"main"}""")
        assertEquals(listOf("""{"v_prime":"8"}""", "77", "main"), listOf(metadata.getLinkSecretBlindingData(), metadata.getNonce().getValue(), metadata.getLinkSecretName()))

        val credJson = """{"schema_id":"s:1","cred_def_id":"cd:1","rev_reg_id":"rr:1","values":{"age":{"raw":"30","encoded":"30"}},""" +
            """"signature":{"p_credential":{"a":"1"}},"signature_correctness_proof":{"se":"2"},"rev_reg":{"accum":"3"},"witness":null}"""
        val credential = Credential(credJson)
        // getValues().values maps each attribute name to its raw and encoded pair.
        assertEquals(mapOf("age" to AttributeValues("30", "30")), credential.getValues().values)
        assertEquals(listOf("rr:1", """{"p_credential":{"a":"1"}}""", """{"se":"2"}""", """{"accum":"3"}"""),
            listOf(credential.getRevRegId(), credential.getSignatureJson(), credential.getSignatureCorrectnessProofJson(), credential.getRevRegJson()))
        // An explicit null witness reads as null.
        assertNull(credential.getWitnessJson())
        assertEquals(credJson, credential.getJson())
    }

    @Test
    fun `revocation objects read from JSON give their fields and JSON back`() {
        val valueJson = """{"publicKeys":{"accumKey":{"z":"4"}},"maxCredNum":5,"tailsLocation":"tails/9","tailsHash":"9"}"""
        val defJson = """{"issuerId":"did:i","revocDefType":"CL_ACCUM","tag":"t","credDefId":"cd:1","value":$valueJson}"""
        val def = RevocationRegistryDefinition(defJson)
        assertEquals(listOf("did:i", "t", "cd:1"), listOf(def.getIssuerId(), def.getTag(), def.getCredDefId()))
        // getValue returns an object whose JSON is the nested value text.
        assertEquals(valueJson, def.getValue().getJson())
        assertEquals(defJson, def.getJson())
        val value = RevocationRegistryDefinitionValue(valueJson)
        // maxCredNum is an unsigned int, so toString gives 5.
        assertEquals(listOf("5", "9", "tails/9"), listOf(value.getMaxCredNum().toString(), value.getTailsHash(), value.getTailsLocation()))
        assertEquals("""{"accumKey":{"z":"4"}}""", RevocationRegistryDefinitionValuePublicKeys("""{"accumKey":{"z":"4"}}""").getJson())
        val listJson = """{"issuerId":"did:i","revRegDefId":"rr:1","revocationList":[0,1],"currentAccumulator":"7","timestamp":10}"""
        // A status list round-trips with numeric entries and an integer timestamp.
        assertEquals(listJson, RevocationStatusList(listJson).getJson())
    }

    @Test
    fun `a presentation request gives its attributes, groups and predicates`() {
        val request = PresentationRequest(
            """{"nonce":"12","name":"proof","version":"1.0","requested_attributes":{"a":{"name":"name"},"g":{"names":["name","city"]}},""" +
                """"requested_predicates":{"p":{"name":"age","p_type":"<","p_value":65}}}"""
        )
        assertEquals(listOf("proof", "1.0", "12"), listOf(request.getName(), request.getVersion(), request.getNonce().getValue()))
        val attributes = request.getRequestedAttributes()
        assertEquals("name", attributes["a"]!!.getName())
        // A single-name attribute reports an empty names list rather than null.
        assertEquals(emptyList<String>(), attributes["a"]!!.getNames())
        // A group reports its names and a null name.
        assertNull(attributes["g"]!!.getName())
        assertEquals(listOf("name", "city"), attributes["g"]!!.getNames())
        val predicate = request.getRequestedPredicates()["p"]!!
        assertEquals("age", predicate.getName())
        // The p_type text < maps to LT, and >= maps to GE.
        assertEquals(PredicateTypes.LT, predicate.getPType())
        assertEquals(PredicateTypes.GE, PredicateInfoValue("""{"name":"age","p_type":">=","p_value":1}""").getPType())
    }

    @Test
    fun `malformed or incomplete JSON is a conversion error`() {
        // The input is not JSON at all.
        assertThrows<AnoncredsException.ConversionException> { Credential("{not json") }
        val error = assertThrows<AnoncredsException.ConversionException> { CredentialOffer("""{"schema_id":"s:1"}""") }
        // A missing required field is reported by its name.
        assertTrue(error.message!!.contains("cred_def_id"))
        // = is not accepted as a predicate type.
        assertThrows<AnoncredsException.ConversionException> { PredicateInfoValue("""{"name":"age","p_type":"=","p_value":1}""") }
    }
}
