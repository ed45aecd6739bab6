/*
 * Derives lift and lower from each converter's read and write.
 */
package peltador

import okio.Buffer

/**
 * A converter whose values cross the boundary written into a RustBuffer.
 */
interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBuffer> {
    override fun lift(value: RustBuffer): KotlinType {
        try {
            val buf = toBuffer(value)
            val item = read(buf)
            // Leftover bytes mean read and the native writer disagree on layout, so lifting fails
            // instead of returning a partial value.
            if (buf.size > 0) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            // The RustBuffer is freed whether read succeeds or throws.
            free(value)
        }
    }

    override fun lower(value: KotlinType): RustBuffer {
        val buf = Buffer()
        write(value, buf)
        return allocRustBuffer(buf)
    }
}
