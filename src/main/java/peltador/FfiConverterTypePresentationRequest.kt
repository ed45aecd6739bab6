/*
 * Converts PresentationRequest objects to and from the raw pointer they wrap, either directly or
 * as an 8-byte long in a buffer. Read and write mirror each other through lift and lower.
 */
package peltador

import com.sun.jna.Pointer
import okio.Buffer

object FfiConverterTypePresentationRequest : FfiConverter<PresentationRequest, Pointer> {
    override fun lower(value: PresentationRequest): Pointer {
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): PresentationRequest {
        return PresentationRequest(value)
    }

    override fun read(buf: Buffer): PresentationRequest {
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: PresentationRequest) = 8

    override fun write(value: PresentationRequest, buf: Buffer) {
        buf.writeLong(lower(value).toLong())
    }
}
