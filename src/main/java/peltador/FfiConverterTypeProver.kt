/*
 * Maps Prover objects to the pointer they hold and back. Write stores that pointer as a long
 * through lower, and read rebuilds a Prover from it through lift.
 */
package peltador

import com.sun.jna.Pointer
import okio.Buffer

object FfiConverterTypeProver : FfiConverter<Prover, Pointer> {
    override fun lower(value: Prover): Pointer {
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): Prover {
        return Prover(value)
    }

    override fun read(buf: Buffer): Prover {
        return lift(buf.readLong().toPointer())
    }

    override fun allocationSize(value: Prover) = 8

    override fun write(value: Prover, buf: Buffer) {
        buf.writeLong(lower(value).toLong())
    }
}
