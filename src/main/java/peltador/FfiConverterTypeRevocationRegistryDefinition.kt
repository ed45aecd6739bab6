/*
 * Moves RevocationRegistryDefinition objects across the boundary as the pointer they wrap. Lower
 * and lift convert directly, while write and read pass that pointer through a buffer as a long.
 */
package peltador

import com.sun.jna.Pointer
import okio.Buffer

object FfiConverterTypeRevocationRegistryDefinition : FfiConverter<RevocationRegistryDefinition, Pointer> {
    override fun lower(value: RevocationRegistryDefinition): Pointer {
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): RevocationRegistryDefinition {
        return RevocationRegistryDefinition(value)
    }

    override fun read(buf: Buffer): RevocationRegistryDefinition {
        return lift(buf.readLong().toPointer())
    }

    /**
     * Eight bytes, the size of the long that write stores.
     */
    override fun allocationSize(value: RevocationRegistryDefinition) = 8

    override fun write(value: RevocationRegistryDefinition, buf: Buffer) {
        buf.writeLong(lower(value).toLong())
    }
}
