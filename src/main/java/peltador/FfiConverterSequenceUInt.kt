/*
 * Moves a list of UInt through a buffer as a 4-byte count followed by each value encoded by
 * FfiConverterUInt.
 */
package peltador

import okio.Buffer

object FfiConverterSequenceUInt: FfiConverterRustBuffer<List<UInt>> {
    override fun read(buf: Buffer): List<UInt> {
        val len = buf.readInt()
        return List<UInt>(len) {
            FfiConverterUInt.read(buf)
        }
    }

    override fun allocationSize(value: List<UInt>): Int {
        val sizeForLength = 4
        // Per-element sizes come from FfiConverterUInt and are added to the 4 count bytes.
        val sizeForItems = value.map { FfiConverterUInt.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<UInt>, buf: Buffer) {
        buf.writeInt(value.size)
        return value.forEach {
            FfiConverterUInt.write(it, buf)
        }
    }
}
