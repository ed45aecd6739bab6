/*
 * Encodes a list of AttributeValues as a 4-byte count followed by each element, with
 * FfiConverterTypeAttributeValues handling every element; read, write and allocationSize share
 * this layout.
 */
package peltador

import okio.Buffer

object FfiConverterSequenceTypeAttributeValues: FfiConverterRustBuffer<List<AttributeValues>> {
    override fun read(buf: Buffer): List<AttributeValues> {
        val len = buf.readInt()
        return List<AttributeValues>(len) {
            // Elements are read in index order, which matches the order in which write emits them.
            FfiConverterTypeAttributeValues.read(buf)
        }
    }

    override fun allocationSize(value: List<AttributeValues>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeAttributeValues.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<AttributeValues>, buf: Buffer) {
        buf.writeInt(value.size)
        return value.forEach {
            FfiConverterTypeAttributeValues.write(it, buf)
        }
    }
}
