/*
 * Checks the two native number holders. Each new one is random, its value is a decimal string, and
 * newFromValue restores it. Input that is not a number raises ConversionException, and a destroyed
 * object refuses further calls.
 */
package peltador

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.math.BigInteger

class NonceAndLinkSecretTest {
    @Test
    fun `a nonce is fresh each time and reads back from its value`() {
        val first = Nonce().getValue()
        val second = Nonce().getValue()
        assertTrue(first.all { it.isDigit() })
        // Parsing as BigInteger confirms the value is decimal, and the value fits within 80 bits.
        assertTrue(BigInteger(first).bitLength() <= 80)
        assertNotEquals(first, second)
        assertEquals("1234567890123456789012", Nonce.newFromValue("1234567890123456789012").getValue())
    }

    @Test
    fun `a link secret is fresh each time and reads back from its value`() {
        val secret = Prover().createLinkSecret()
        assertTrue(secret.getValue().all { it.isDigit() })
        assertNotEquals(secret.getValue(), LinkSecret().getValue())
        val restored = LinkSecret.newFromValue(secret.getValue())
        // Restoring from the value gives back the same value and the same big number.
        assertEquals(secret.getValue(), restored.getValue())
        assertEquals(secret.getBigNumber(), restored.getBigNumber())
    }

    @Test
    fun `a value with letters is not a number`() {
        val nonce = assertThrows<AnoncredsException.ConversionException> { Nonce.newFromValue("12ab") }
        // The message quotes the rejected value.
        assertTrue(nonce.message!!.contains("12ab"))
        assertThrows<AnoncredsException.ConversionException> { LinkSecret.newFromValue("x1") }
    }

    @Test
    fun `a destroyed object can no longer be used`() {
        val nonce = Nonce.newFromValue("42")
        nonce.destroy()
        // A second destroy does not throw.
        nonce.destroy()
        // Calls after destroy throw IllegalStateException.
        assertThrows<IllegalStateException> { nonce.getValue() }
    }
}
