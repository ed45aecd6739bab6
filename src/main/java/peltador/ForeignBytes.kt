/*
 * JNA lays these out as a 32-bit length followed by a pointer, in the FieldOrder given.
 */
package peltador

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Bytes owned by the Kotlin side, handed to rustbuffer_from_bytes by value.
 */
@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure(), Structure.ByValue {
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null
}
