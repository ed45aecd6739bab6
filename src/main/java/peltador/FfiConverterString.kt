package peltador

import okio.Buffer

object FfiConverterString: FfiConverter<String, RustBuffer> {
    // Note: we don't inherit from FfiConverterRustBuffer, because we use a
    // special encoding when lowering/lifting.  We can use the buffer's data size to
    // store our length and avoid writing it out to the buffer.
    override fun lift(value: RustBuffer): String {
        // value is freed even if decoding throws; it must not be used afterwards.
        try {
            val byteArr = toBuffer(value).readByteArray(getDataSize(value))
            return byteArr.decodeToString()
        } finally {
            free(value)
        }
    }

    override fun read(buf: Buffer): String {
        // Length is in UTF-8 bytes, not chars.
        val len = buf.readInt()
        val byteArr = buf.readByteArray(len.toLong())
        return byteArr.decodeToString()
    }

    override fun lower(value: String): RustBuffer {
        val buffer = Buffer().write(value.encodeToByteArray())
        return allocRustBuffer(buffer)
    }

    override fun allocationSize(value: String): Int {
        val sizeForLength = 4
        // At most 3 UTF-8 bytes per UTF-16 char: "héllo" reserves 4 + 15 = 19, uses 10.
        val sizeForString = value.length * 3
        return sizeForLength + sizeForString
    }

    override fun write(value: String, buf: Buffer) {
        val byteArr = value.encodeToByteArray()
        buf.writeInt(byteArr.size)
        buf.write(byteArr)
    }
}
