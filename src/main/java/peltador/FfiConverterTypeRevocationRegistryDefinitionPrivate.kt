/*
 * Converts RevocationRegistryDefinitionPrivate objects to the pointer they wrap and back. The
 * buffer forms reuse lower and lift, storing the pointer as one long.
 */
package peltador

import com.sun.jna.Pointer
import okio.Buffer

object FfiConverterTypeRevocationRegistryDefinitionPrivate : FfiConverter<RevocationRegistryDefinitionPrivate, Pointer> {
    override fun lower(value: RevocationRegistryDefinitionPrivate): Pointer {
        // Returns the pointer that callWithPointer hands to the block, unchanged.
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): RevocationRegistryDefinitionPrivate {
        return RevocationRegistryDefinitionPrivate(value)
    }

    override fun read(buf: Buffer): RevocationRegistryDefinitionPrivate {
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: RevocationRegistryDefinitionPrivate) = 8

    override fun write(value: RevocationRegistryDefinitionPrivate, buf: Buffer) {
        buf.writeLong(lower(value).toLong())
    }
}
