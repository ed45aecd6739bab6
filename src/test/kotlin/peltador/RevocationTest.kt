/*
 * Checks revocation on a revocable definition, a registry of five and a status list stamped 1000
 * with issuance by default. entries and accumulator read the list's JSON with regexes, so the
 * tests compare entry strings such as 0,1,0,1,0 and accumulator digits directly. The cases cover
 * creation, updates, issuing a revocable credential, and errors.
 */
package peltador

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RevocationTest {
    private val fixtures = Fixtures(supportRevocation = true)
    private val registry = fixtures.issuer.createRevocationRegistryDef(fixtures.credDef, Fixtures.CRED_DEF_ID, Fixtures.ISSUER_ID, "reg", RegistryType.CL_ACCUM, 5u)
    private val list = fixtures.issuer.createRevocationStatusList("revreg:1", registry.regDef, Fixtures.ISSUER_ID, 1000uL, true)

    /**
     * Captures the text between the brackets of revocationList, for example 0,0,0,0,0.
     */
    private fun entries(list: RevocationStatusList) = Regex(""""revocationList":\[([^\]]*)]""").find(list.getJson())!!.groupValues[1]

    /**
     * Captures the decimal digits of currentAccumulator.
     */
    private fun accumulator(list: RevocationStatusList) = Regex(""""currentAccumulator":"(\d+)"""").find(list.getJson())!!.groupValues[1]

    @Test
    fun `a registry and a status list of five are made from a revocable definition`() {
        val value = registry.regDef.getValue()
        assertEquals(5u, value.getMaxCredNum())
        assertTrue(value.getTailsLocation().endsWith(value.getTailsHash()))
        assertEquals(Fixtures.CRED_DEF_ID, registry.regDef.getCredDefId())
        // Issuance by default starts every entry at 0; a revoked entry is 1.
        assertEquals("0,0,0,0,0", entries(list))
        assertTrue(list.getJson().contains(""""timestamp":1000"""))
        val revokedByDefault = fixtures.issuer.createRevocationStatusList("revreg:1", registry.regDef, Fixtures.ISSUER_ID, null, false)
        // Without issuance by default every entry starts at 1, and the null timestamp leaves the
        // field out.
        assertEquals("1,1,1,1,1", entries(revokedByDefault))
        assertFalse(revokedByDefault.getJson().contains("timestamp"))
    }

    @Test
    fun `revoking and issuing again update the list`() {
        // Revoking indices 1 and 3 sets those entries to 1 and changes the accumulator.
        val revoked = fixtures.issuer.updateRevocationStatusList(2000uL, null, listOf(1u, 3u), registry.regDef, list)
        assertEquals("0,1,0,1,0", entries(revoked))
        assertNotEquals(accumulator(list), accumulator(revoked))
        // Issuing index 1 again resets it to 0; the null timestamp keeps the 2000 set before.
        val issued = fixtures.issuer.updateRevocationStatusList(null, listOf(1u), null, registry.regDef, revoked)
        // Parsing the JSON again shows the update survives a round trip.
        val read = RevocationStatusList(issued.getJson())
        assertEquals("0,0,0,1,0", entries(read))
        assertTrue(read.getJson().contains(""""timestamp":2000"""))

        // Only the timestamp moves; the entries and the accumulator stay the same.
        val moved = fixtures.issuer.updateRevocationStatusListTimestampOnly(3000uL, read)
        assertEquals("0,0,0,1,0", entries(moved))
        assertEquals(accumulator(read), accumulator(moved))
        assertTrue(moved.getJson().contains(""""timestamp":3000"""))
    }

    @Test
    fun `a revocable credential is issued and processed`() {
        // Uses index 2 of the registry's five.
        val config = CredentialRevocationConfig(registry.regDef, registry.regDefPrivate, 2u)
        val credential = fixtures.issue(revRegId = "revreg:1", list = list, config = config, regDef = registry.regDef)
        assertEquals("revreg:1", credential.getRevRegId())
        // The credential carries the accumulator of the list it was issued against.
        assertEquals("""{"accum":"${accumulator(list)}"}""", credential.getRevRegJson())
        assertTrue(credential.getWitnessJson()!!.contains("omega"))
        val other = fixtures.issuer.createRevocationRegistryDef(fixtures.credDef, Fixtures.CRED_DEF_ID, Fixtures.ISSUER_ID, "other", RegistryType.CL_ACCUM, 5u)
        // Processing against a different registry than the one used at issuance fails.
        assertThrows<AnoncredsException.ProcessCredential> { fixtures.issue(revRegId = "revreg:1", list = list, config = config, regDef = other.regDef) }
    }

    @Test
    fun `revocation reports each mistake with its own error`() {
        val plain = Fixtures()
        assertThrows<AnoncredsException.CreateRevocationRegistryDef> {
            // A definition made without revocation support cannot have a registry.
            fixtures.issuer.createRevocationRegistryDef(plain.credDef, Fixtures.CRED_DEF_ID, Fixtures.ISSUER_ID, "reg", RegistryType.CL_ACCUM, 5u)
        }
        assertThrows<AnoncredsException.CreateRevocationRegistryDef> {
            // A registry for zero credentials is rejected.
            fixtures.issuer.createRevocationRegistryDef(fixtures.credDef, Fixtures.CRED_DEF_ID, Fixtures.ISSUER_ID, "reg", RegistryType.CL_ACCUM, 0u)
        }
        assertThrows<AnoncredsException.CreateRevocationStatusList> {
            // The issuer id did:other does not match the registry's issuer.
            fixtures.issuer.createRevocationStatusList("revreg:1", registry.regDef, "did:other", null, true)
        }
        assertThrows<AnoncredsException.UpdateRevocationStatusList> {
            // Index 5 is out of range for a registry of five, whose indices run from 0 to 4.
            fixtures.issuer.updateRevocationStatusList(null, null, listOf(5u), registry.regDef, list)
        }
        assertThrows<AnoncredsException.CreateCredential> {
            // Issuing at index 5 is out of range for the same reason.
            fixtures.issue(revRegId = "revreg:1", list = list, config = CredentialRevocationConfig(registry.regDef, registry.regDefPrivate, 5u))
        }
    }
}
