/*
 * Encodes String-keyed maps of PredicateInfoValue into a RustBuffer. lower writes them and lift
 * reads them back through FfiConverterRustBuffer.
 */
package peltador

import okio.Buffer

/**
 * A 4-byte count, then each key followed by its value.
 */
object FfiConverterMapStringPredicateInfoValue: FfiConverterRustBuffer<Map<String, PredicateInfoValue>> {
    override fun read(buf: Buffer): Map<String, PredicateInfoValue> {
        val len = buf.readInt()
        // Entries are inserted in wire order, and a repeated key replaces the earlier value.
        return buildMap<String, PredicateInfoValue>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                this[k] = FfiConverterTypePredicateInfoValue.read(buf)
            }
        }
    }

    override fun allocationSize(value: Map<String, PredicateInfoValue>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { (k, v) -> FfiConverterString.allocationSize(k) + FfiConverterTypePredicateInfoValue.allocationSize(v) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: Map<String, PredicateInfoValue>, buf: Buffer) {
        // The map's iteration order decides the wire order of the pairs; read relies only on each
        // key being followed by its value.
        buf.writeInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypePredicateInfoValue.write(v, buf)
        }
    }
}
