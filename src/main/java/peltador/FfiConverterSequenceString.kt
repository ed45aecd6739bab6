/*
 * Encodes List<String> as a 4-byte count followed by each string in order; getNames and the Schema
 * attribute names use it.
 */
package peltador

import okio.Buffer

object FfiConverterSequenceString: FfiConverterRustBuffer<List<String>> {
    override fun read(buf: Buffer): List<String> {
        val len = buf.readInt()
        // List(len) calls the initializer in index order, so the strings come back in wire order.
        return List<String>(len) {
            FfiConverterString.read(buf)
        }
    }

    override fun allocationSize(value: List<String>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterString.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<String>, buf: Buffer) {
        buf.writeInt(value.size)
        return value.forEach {
            FfiConverterString.write(it, buf)
        }
    }
}
