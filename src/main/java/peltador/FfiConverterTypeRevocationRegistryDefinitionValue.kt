/*
 * Converts RevocationRegistryDefinitionValue objects to and from the pointer they wrap. Write and
 * read put that pointer into a buffer as a long, so read must follow the same layout.
 */
package peltador

import com.sun.jna.Pointer
import okio.Buffer

object FfiConverterTypeRevocationRegistryDefinitionValue : FfiConverter<RevocationRegistryDefinitionValue, Pointer> {
    override fun lower(value: RevocationRegistryDefinitionValue): Pointer {
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): RevocationRegistryDefinitionValue {
        return RevocationRegistryDefinitionValue(value)
    }

    override fun read(buf: Buffer): RevocationRegistryDefinitionValue {
        // A new RevocationRegistryDefinitionValue wraps the pointer that was read.
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: RevocationRegistryDefinitionValue) = 8

    override fun write(value: RevocationRegistryDefinitionValue, buf: Buffer) {
        buf.writeLong(lower(value).toLong())
    }
}
