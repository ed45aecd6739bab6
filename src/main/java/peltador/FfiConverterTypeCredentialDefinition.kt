/*
 * Passes CredentialDefinition handles as JNA pointers. lower returns what callWithPointer yields
 * for an identity block, and lift wraps a pointer in a new CredentialDefinition. read and write
 * move the pointer through the buffer as an 8-byte long.
 */
package peltador

import com.sun.jna.Pointer
import okio.Buffer

public object FfiConverterTypeCredentialDefinition: FfiConverter<CredentialDefinition, Pointer> {
    override fun lower(value: CredentialDefinition): Pointer {
        return value.callWithPointer { pointer -> pointer }
    }


    override fun lift(value: Pointer): CredentialDefinition {
        return CredentialDefinition(value)
    }

    override fun read(buf: Buffer): CredentialDefinition {
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: CredentialDefinition) = 8

    override fun write(value: CredentialDefinition, buf: Buffer) {
        // Pointers are written as 8-byte longs.
        buf.writeLong(lower(value).toLong())
    }
}
