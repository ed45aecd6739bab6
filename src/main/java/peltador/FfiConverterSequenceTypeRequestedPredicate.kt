/*
 * Encodes a list of RequestedPredicate as a 4-byte count followed by each element via
 * FfiConverterTypeRequestedPredicate; allocationSize totals the same bytes that write emits.
 */
package peltador

import okio.Buffer

object FfiConverterSequenceTypeRequestedPredicate: FfiConverterRustBuffer<List<RequestedPredicate>> {
    override fun read(buf: Buffer): List<RequestedPredicate> {
        // okio's readInt takes four big-endian bytes and throws EOFException if fewer remain.
        val len = buf.readInt()
        return List<RequestedPredicate>(len) {
            FfiConverterTypeRequestedPredicate.read(buf)
        }
    }

    override fun allocationSize(value: List<RequestedPredicate>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeRequestedPredicate.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<RequestedPredicate>, buf: Buffer) {
        buf.writeInt(value.size)
        return value.forEach {
            FfiConverterTypeRequestedPredicate.write(it, buf)
        }
    }
}
