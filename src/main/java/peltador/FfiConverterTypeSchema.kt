/*
 * Converts the Schema record to and from a buffer. read, allocationSize and write must keep the
 * same field order, or fields would shift into each other.
 */
package peltador

import okio.Buffer

/**
 * Fields back to back in declaration order: name, version, attribute names, issuer id.
 */
object FfiConverterTypeSchema: FfiConverterRustBuffer<Schema> {
    override fun read(buf: Buffer): Schema {
        return Schema(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Example: with name "a", version "1", one attribute and an issuer id, the size is four string
     * sizes plus the sequence's 4-byte count.
     */
    override fun allocationSize(value: Schema) = (
            FfiConverterString.allocationSize(value.`name`) +
            FfiConverterString.allocationSize(value.`version`) +
            FfiConverterSequenceString.allocationSize(value.`attrNames`) +
            FfiConverterString.allocationSize(value.`issuerId`)
    )

    override fun write(value: Schema, buf: Buffer) {
        FfiConverterString.write(value.`name`, buf)
        FfiConverterString.write(value.`version`, buf)
        FfiConverterSequenceString.write(value.`attrNames`, buf)
        FfiConverterString.write(value.`issuerId`, buf)
    }
}
