/*
 * Each check compares code exactly, so any value other than 0, 1 or 2 fails all three and
 * checkCallStatus reports it as unknown.
 */
package peltador

import com.sun.jna.Structure

/**
 * Filled in by the native side on every call: 0 success, 1 error, 2 unexpected failure.
 */
@Structure.FieldOrder("code", "error_buf")
open class RustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer = RustBuffer()

    fun isSuccess(): Boolean = code == 0.toByte()

    fun isError(): Boolean = code == 1.toByte()

    fun isPanic(): Boolean = code == 2.toByte()
}
