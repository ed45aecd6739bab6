/*
 * Serializes a RequestedPredicate as its referent string alone, so its size and bytes are exactly
 * what the string converter gives for that one field.
 */
package peltador

import okio.Buffer

object FfiConverterTypeRequestedPredicate : FfiConverterRustBuffer<RequestedPredicate> {
    override fun read(buf: Buffer): RequestedPredicate {
        return RequestedPredicate(
            referent = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: RequestedPredicate): Int = (
        FfiConverterString.allocationSize(value.referent)
    )

    override fun write(value: RequestedPredicate, buf: Buffer) {
        FfiConverterString.write(value.referent, buf)
    }
}
