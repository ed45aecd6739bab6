/*
 * Encodes String-keyed maps of AttributeValues pairs, the shape CredentialValues holds, into a
 * buffer.
 */
package peltador

import okio.Buffer

/**
 * A 4-byte count, then each key followed by its value.
 */
object FfiConverterMapStringAttributeValues: FfiConverterRustBuffer<Map<String, AttributeValues>> {
    override fun read(buf: Buffer): Map<String, AttributeValues> {
        val len = buf.readInt()
        return buildMap<String, AttributeValues>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                // Each value read consumes exactly its own bytes, leaving the cursor at the next
                // key.
                this[k] = FfiConverterTypeAttributeValues.read(buf)
            }
        }
    }

    override fun allocationSize(value: Map<String, AttributeValues>): Int {
        val sizeForLength = 4
        // Sizes are summed per entry with no padding, so the total equals the bytes write appends;
        // an empty map sizes to 4.
        val sizeForItems = value.map { (k, v) -> FfiConverterString.allocationSize(k) + FfiConverterTypeAttributeValues.allocationSize(v) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: Map<String, AttributeValues>, buf: Buffer) {
        buf.writeInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeAttributeValues.write(v, buf)
        }
    }
}
