package peltador

import com.sun.jna.Structure
import okio.Buffer

/**
 * Buffer that JNA passes by value to and from the Rust library.
 */
class RustBuffer : RustBufferStructure(), Structure.ByValue

/**
 * The bytes of a native RustBuffer, copied into an okio Buffer.
 */
fun toBuffer(rbuf: RustBuffer): Buffer {
    val buffer = Buffer()
    rbuf.data?.let { buffer.write(it.getByteArray(0, rbuf.len)) }
    return buffer
}

fun getDataSize(rbuf: RustBuffer): Long = rbuf.len.toLong()

internal fun free(rbuf: RustBuffer) = rustCall { status ->
    UniFFILib.ffi_peltador_c9d2_rustbuffer_free(rbuf, status)
}

@JvmName("freeRustBuffer")
internal fun RustBuffer.free() = free(this)

/**
 * A new native RustBuffer holding the bytes of buffer; the buffer is read to its end.
 */
internal fun allocRustBuffer(buffer: Buffer): RustBuffer {
    val size = buffer.size.toInt()
    return rustCall { status ->
        UniFFILib.ffi_peltador_c9d2_rustbuffer_alloc(size, status)
    }.also {
        it.len = size
        it.data?.write(0, buffer.readByteArray(), 0, size)
    }
}
