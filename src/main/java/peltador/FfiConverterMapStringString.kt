/*
 * Encodes String-to-String maps; the optional map converter wraps this one with a leading flag
 * byte.
 */
package peltador

import okio.Buffer

/**
 * A 4-byte count, then each key followed by its value.
 */
object FfiConverterMapStringString: FfiConverterRustBuffer<Map<String, String>> {
    override fun read(buf: Buffer): Map<String, String> {
        val len = buf.readInt()
        return buildMap<String, String>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                // Key and value are read with the same string converter, key first.
                this[k] = FfiConverterString.read(buf)
            }
        }
    }

    override fun allocationSize(value: Map<String, String>): Int {
        val sizeForLength = 4
        // Example: {"a": "bc"} sizes to 4 plus the sizes FfiConverterString reports for "a" and
        // "bc".
        val sizeForItems = value.map { (k, v) -> FfiConverterString.allocationSize(k) + FfiConverterString.allocationSize(v) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: Map<String, String>, buf: Buffer) {
        buf.writeInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterString.write(v, buf)
        }
    }
}
