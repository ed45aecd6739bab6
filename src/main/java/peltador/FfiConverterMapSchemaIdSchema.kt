/*
 * Encodes maps from schema ids to Schema records, writing the count and then the pairs in map
 * iteration order.
 */
package peltador

import okio.Buffer

/**
 * A 4-byte count, then each key followed by its value.
 */
object FfiConverterMapSchemaIdSchema: FfiConverterRustBuffer<Map<SchemaId, Schema>> {
    override fun read(buf: Buffer): Map<SchemaId, Schema> {
        val len = buf.readInt()
        return buildMap<SchemaId, Schema>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                // The key must be read before the value because both share one cursor.
                this[k] = FfiConverterTypeSchema.read(buf)
            }
        }
    }

    /**
     * Example: one entry gives 4, plus the key's string size, plus the sizes of the Schema's
     * fields.
     */
    override fun allocationSize(value: Map<SchemaId, Schema>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { (k, v) -> FfiConverterString.allocationSize(k) + FfiConverterTypeSchema.allocationSize(v) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: Map<SchemaId, Schema>, buf: Buffer) {
        buf.writeInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeSchema.write(v, buf)
        }
    }
}
