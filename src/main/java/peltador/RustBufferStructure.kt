/*
 * Capacity and len are 32-bit Ints and data a nullable pointer, mapped by JNA in the FieldOrder
 * given.
 */
package peltador

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Layout of a native RustBuffer: capacity, length in use, and the bytes.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBufferStructure : Structure() {
    @JvmField var capacity: Int = 0
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null
}
