/*
 * FfiConverterRustBuffer derives lift and lower from read and write; direct converters implement
 * all five.
 */
package peltador

import okio.Buffer

/**
 * Moves a Kotlin value across the boundary: lift and lower for a direct argument or result, read
 * and write for its place inside a RustBuffer.
 */
interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType

    fun lower(value: KotlinType): FfiType

    fun read(buf: Buffer): KotlinType

    /**
     * Byte count that write will append for this value.
     */
    fun allocationSize(value: KotlinType): Int

    fun write(value: KotlinType, buf: Buffer)
}
