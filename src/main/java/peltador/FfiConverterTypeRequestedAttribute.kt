/*
 * Serializes a RequestedAttribute as its referent string followed by its revealed flag, and
 * allocationSize adds up the two fields' sizes.
 */
package peltador

import okio.Buffer

object FfiConverterTypeRequestedAttribute : FfiConverterRustBuffer<RequestedAttribute> {
    override fun read(buf: Buffer): RequestedAttribute {
        return RequestedAttribute(
            referent = FfiConverterString.read(buf),
            revealed = FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: RequestedAttribute): Int = (
        FfiConverterString.allocationSize(value.referent) +
            FfiConverterBoolean.allocationSize(value.revealed)
    )

    override fun write(value: RequestedAttribute, buf: Buffer) {
        // The field order here must match read, which takes referent first and revealed second.
        FfiConverterString.write(value.referent, buf)
        FfiConverterBoolean.write(value.revealed, buf)
    }
}
