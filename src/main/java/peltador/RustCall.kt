/*
 * Runs native calls with a fresh RustCallStatus and turns that status into Kotlin exceptions
 * afterwards. Code 1 goes to the caller's handler, which lifts a typed exception from the error
 * buffer; panics and unknown codes become InternalException.
 */
package peltador

// Calls a native function with a fresh status and throws what the handler makes of an error.
internal inline fun <U, E : Exception> rustCallWithError(errorHandler: CallStatusErrorHandler<E>, callback: (RustCallStatus) -> U): U {
    val status = RustCallStatus()
    // The result is taken before the status is checked, and it is dropped whenever checkCallStatus
    // throws.
    val returnValue = callback(status)
    checkCallStatus(errorHandler, status)
    return returnValue
}

internal fun <E : Exception> checkCallStatus(errorHandler: CallStatusErrorHandler<E>, status: RustCallStatus) {
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // A panic carries a message only when the buffer is non-empty; otherwise a fixed text is
        // used.
        if (status.error_buf.len > 0) {
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            throw InternalException("Rust panic")
        }
    } else {
        throw InternalException("Unknown rust call status: ${status.code}")
    }
}

/**
 * The default handler is NullCallStatusErrorHandler, for calls that have no typed errors.
 */
internal inline fun <U> rustCall(errorHandler: CallStatusErrorHandler<InternalException> = NullCallStatusErrorHandler, callback: (RustCallStatus) -> U): U {
    return rustCallWithError(errorHandler, callback)
}
