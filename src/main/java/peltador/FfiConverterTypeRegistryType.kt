/*
 * Writes RegistryType as a 4-byte int equal to its ordinal plus one, and reads it back.
 */
package peltador

import okio.Buffer

object FfiConverterTypeRegistryType : FfiConverterRustBuffer<RegistryType> {
    override fun read(buf: Buffer) = try {
        // Subtracting one undoes the offset added in write, so a stored 1 gives the first variant.
        // A 0 or too large a value throws here and is rethrown below.
        RegistryType.values()[buf.readInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: RegistryType) = 4

    override fun write(value: RegistryType, buf: Buffer) {
        buf.writeInt(value.ordinal + 1)
    }
}
