/*
 * AnoncredsException's companion implements this for its error family.
 */
package peltador

/**
 * Turns the error buffer of a failed call into the exception that the call throws.
 */
interface CallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer): E
}
