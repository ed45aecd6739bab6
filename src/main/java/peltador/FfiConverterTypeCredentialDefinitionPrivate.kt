/*
 * Moves CredentialDefinitionPrivate handles across the foreign boundary: lower takes out the
 * pointer the object holds, lift wraps a pointer in a new object, and write and read pass that
 * pointer through a buffer.
 */
package peltador

import com.sun.jna.Pointer
import okio.Buffer

object FfiConverterTypeCredentialDefinitionPrivate: FfiConverter<CredentialDefinitionPrivate, Pointer> {
    override fun lower(value: CredentialDefinitionPrivate): Pointer {
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): CredentialDefinitionPrivate {
        return CredentialDefinitionPrivate(value)
    }

    override fun read(buf: Buffer): CredentialDefinitionPrivate {
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: CredentialDefinitionPrivate): Int {
        return 8
    }

    override fun write(value: CredentialDefinitionPrivate, buf: Buffer) {
        buf.writeLong(lower(value).toLong())
    }
}
