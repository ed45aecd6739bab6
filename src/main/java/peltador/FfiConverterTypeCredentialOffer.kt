/*
 * Passes CredentialOffer objects as pointers: lower extracts the held pointer, lift wraps one, and
 * write and read put it in a buffer as a single long.
 */
package peltador

import com.sun.jna.Pointer
import okio.Buffer

object FfiConverterTypeCredentialOffer: FfiConverter<CredentialOffer, Pointer> {
    override fun lower(value: CredentialOffer): Pointer {
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): CredentialOffer {
        return CredentialOffer(value)
    }

    override fun read(buf: Buffer): CredentialOffer {
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: CredentialOffer): Int {
        // Equals the width of the long written by write.
        return 8
    }

    override fun write(value: CredentialOffer, buf: Buffer) {
        buf.writeLong(lower(value).toLong())
    }
}
