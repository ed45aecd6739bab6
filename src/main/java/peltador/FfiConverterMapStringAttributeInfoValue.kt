/*
 * Encodes String-keyed maps of AttributeInfoValue handles. Each value goes through
 * FfiConverterTypeAttributeInfoValue, so each entry contributes whatever that converter writes.
 */
package peltador

import okio.Buffer

/**
 * A 4-byte count, then each key followed by its value.
 */
object FfiConverterMapStringAttributeInfoValue: FfiConverterRustBuffer<Map<String, AttributeInfoValue>> {
    override fun read(buf: Buffer): Map<String, AttributeInfoValue> {
        val len = buf.readInt()
        return buildMap<String, AttributeInfoValue>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                // Duplicate keys overwrite, keeping the last value read.
                this[k] = FfiConverterTypeAttributeInfoValue.read(buf)
            }
        }
    }

    override fun allocationSize(value: Map<String, AttributeInfoValue>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { (k, v) -> FfiConverterString.allocationSize(k) + FfiConverterTypeAttributeInfoValue.allocationSize(v) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: Map<String, AttributeInfoValue>, buf: Buffer) {
        // The count is written first so that read knows how many pairs to expect; an empty map
        // writes only the 4-byte count 0.
        buf.writeInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeAttributeInfoValue.write(v, buf)
        }
    }
}
