/*
 * Maps CredentialRequest objects to native pointers and back; inside a buffer each one is a single
 * long, written from lower's pointer and read back through lift.
 */
package peltador

import com.sun.jna.Pointer
import okio.Buffer

object FfiConverterTypeCredentialRequest: FfiConverter<CredentialRequest, Pointer> {
    override fun lower(value: CredentialRequest): Pointer {
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): CredentialRequest {
        return CredentialRequest(value)
    }

    override fun read(buf: Buffer): CredentialRequest {
        // Consumes 8 bytes, the amount allocationSize reserves.
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: CredentialRequest): Int {
        return 8
    }

    override fun write(value: CredentialRequest, buf: Buffer) {
        buf.writeLong(lower(value).toLong())
    }
}
