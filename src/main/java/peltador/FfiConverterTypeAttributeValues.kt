/*
 * Serializes AttributeValues as two strings in a fixed order: raw, then encoded. read must take
 * them in that same order, and allocationSize is the sum of both strings' sizes.
 */
package peltador

import okio.Buffer

public object FfiConverterTypeAttributeValues: FfiConverterRustBuffer<AttributeValues> {
    override fun read(buf: Buffer): AttributeValues {
        return AttributeValues(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: AttributeValues) = (
            FfiConverterString.allocationSize(value.`raw`) +
            FfiConverterString.allocationSize(value.`encoded`)
    )

    override fun write(value: AttributeValues, buf: Buffer) {
        FfiConverterString.write(value.`raw`, buf)
        FfiConverterString.write(value.`encoded`, buf)
    }
}
