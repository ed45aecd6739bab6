/*
 * Guards a raw native pointer with an atomic reference count.
 */
package peltador

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Base of every Kotlin handle over a native object. The native object is freed once: after
 * destroy (or close) has been called and the last call holding the pointer has finished.
 */
abstract class FFIObject(
    protected val pointer: Pointer
) : AutoCloseable {

    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the handle's own reference, and each callWithPointer adds 1 and then
     * releases it. Example: the count is 1, a call begins (2), destroy runs (1), and the call ends
     * (0), so that caller frees.
     */
    private val callCounter = AtomicLong(1)

    protected abstract fun freeRustArcPtr()

    fun destroy() {
        // compareAndSet makes repeated destroy or close calls drop the handle's own reference only
        // once.
        if (wasDestroyed.compareAndSet(false, true)) {
            if (callCounter.decrementAndGet() == 0L) {
                freeRustArcPtr()
            }
        }
    }

    override fun close() {
        destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        do {
            val c = callCounter.get()
            // Zero means the object has been freed. The loop retries if another thread changed the
            // count between get and compareAndSet.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
        } while (!callCounter.compareAndSet(c, c + 1L))
        try {
            return block(this.pointer)
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                freeRustArcPtr()
            }
        }
    }
}
