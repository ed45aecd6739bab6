/*
 * Encodes SignatureType as a 4-byte Int equal to the ordinal plus 1.
 */
package peltador

import okio.Buffer

object FfiConverterTypeSignatureType : FfiConverterRustBuffer<SignatureType> {
    override fun read(buf: Buffer) = try {
        // Wire values count from 1, so 1 is the first constant.
        SignatureType.values()[buf.readInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        // A wire value of 0, or one past the last constant, indexes out of range and is rethrown
        // as a RuntimeException.
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: SignatureType) = 4

    override fun write(value: SignatureType, buf: Buffer) {
        buf.writeInt(value.ordinal + 1)
    }
}
