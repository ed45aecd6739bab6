/*
 * Converts between JNA Pointers and their raw native address as Long.
 */
package peltador

import com.sun.jna.Pointer

fun Long.toPointer(): Pointer {
    return Pointer(this)
}

fun Pointer.toLong(): Long {
    return Pointer.nativeValue(this)
}
