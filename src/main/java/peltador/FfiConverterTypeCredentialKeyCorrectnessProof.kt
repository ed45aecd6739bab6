/*
 * Converts CredentialKeyCorrectnessProof objects to and from native pointers; write stores the
 * lowered pointer as one long, and read rebuilds an object from that long through lift.
 */
package peltador

import com.sun.jna.Pointer
import okio.Buffer

object FfiConverterTypeCredentialKeyCorrectnessProof: FfiConverter<CredentialKeyCorrectnessProof, Pointer> {
    override fun lower(value: CredentialKeyCorrectnessProof): Pointer {
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): CredentialKeyCorrectnessProof {
        return CredentialKeyCorrectnessProof(value)
    }

    override fun read(buf: Buffer): CredentialKeyCorrectnessProof {
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: CredentialKeyCorrectnessProof): Int {
        // Eight bytes, matching the single long that write emits.
        return 8
    }

    override fun write(value: CredentialKeyCorrectnessProof, buf: Buffer) {
        buf.writeLong(lower(value).toLong())
    }
}
