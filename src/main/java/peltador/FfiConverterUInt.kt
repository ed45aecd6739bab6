/*
 * A UInt crosses as a signed Int with the same 32 bits.
 */
package peltador

import okio.Buffer

object FfiConverterUInt: FfiConverter<UInt, Int> {
    override fun lift(value: Int): UInt {
        // Example: Int -1 lifts to UInt 4294967295, and lower maps it back to -1.
        return value.toUInt()
    }

    override fun read(buf: Buffer): UInt {
        return lift(buf.readInt())
    }

    override fun lower(value: UInt): Int {
        return value.toInt()
    }

    override fun allocationSize(value: UInt) = 4

    override fun write(value: UInt, buf: Buffer) {
        buf.writeInt(value.toInt())
    }
}
