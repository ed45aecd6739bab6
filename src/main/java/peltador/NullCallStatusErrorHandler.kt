package peltador

// Error handler for calls that are not expected to report an error;
// any error buffer is freed and turned into an InternalException
internal object NullCallStatusErrorHandler : CallStatusErrorHandler<InternalException> {
    /**
     * The error's contents are discarded, so the message never reflects the Rust error.
     */
    override fun lift(error_buf: RustBuffer): InternalException {
        error_buf.free()
        return InternalException("Unexpected CALL_ERROR")
    }
}
