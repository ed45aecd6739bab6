/*
 * Encodes a PredicateTypes entry as a 4-byte int equal to its ordinal plus one.
 */
package peltador

import okio.Buffer

object FfiConverterTypePredicateTypes : FfiConverterRustBuffer<PredicateTypes> {
    override fun read(buf: Buffer) : PredicateTypes {
        // A value of 0, or one above the entry count, falls outside values() and raises a
        // RuntimeException; a value of 1 gives the first entry.
        return try { PredicateTypes.values()[buf.readInt() - 1] } catch (e: IndexOutOfBoundsException) { throw RuntimeException("invalid enum value, something is very wrong!!", e) }
    }

    override fun allocationSize(value: PredicateTypes): Int {
        return 4
    }

    override fun write(value: PredicateTypes, buf: Buffer) {
        buf.writeInt(value.ordinal + 1)
    }
}
