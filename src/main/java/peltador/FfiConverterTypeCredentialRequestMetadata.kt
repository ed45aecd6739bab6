/*
 * Carries CredentialRequestMetadata across the native boundary as a pointer, which write stores as
 * one long and read restores by wrapping it with lift.
 */
package peltador

import com.sun.jna.Pointer
import okio.Buffer

object FfiConverterTypeCredentialRequestMetadata: FfiConverter<CredentialRequestMetadata, Pointer> {
    override fun lower(value: CredentialRequestMetadata): Pointer {
        // The block returns the pointer unchanged, so lower yields the pointer the object holds.
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): CredentialRequestMetadata {
        return CredentialRequestMetadata(value)
    }

    override fun read(buf: Buffer): CredentialRequestMetadata {
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: CredentialRequestMetadata): Int {
        return 8
    }

    override fun write(value: CredentialRequestMetadata, buf: Buffer) {
        buf.writeLong(lower(value).toLong())
    }
}
