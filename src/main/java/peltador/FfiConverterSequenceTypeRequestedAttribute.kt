/*
 * Reads and writes a list of RequestedAttribute as a 4-byte count, then each element through
 * FfiConverterTypeRequestedAttribute, so write and read must agree on element order.
 */
package peltador

import okio.Buffer

object FfiConverterSequenceTypeRequestedAttribute: FfiConverterRustBuffer<List<RequestedAttribute>> {
    override fun read(buf: Buffer): List<RequestedAttribute> {
        val len = buf.readInt()
        return List<RequestedAttribute>(len) {
            FfiConverterTypeRequestedAttribute.read(buf)
        }
    }

    override fun allocationSize(value: List<RequestedAttribute>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeRequestedAttribute.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<RequestedAttribute>, buf: Buffer) {
        // The count comes first because read uses it to know how many elements follow.
        buf.writeInt(value.size)
        return value.forEach {
            FfiConverterTypeRequestedAttribute.write(it, buf)
        }
    }
}
