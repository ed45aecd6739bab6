/*
 * Encodes maps from credential-definition ids to CredentialDefinition handles into a RustBuffer.
 * Each key is written as a string and each value through FfiConverterTypeCredentialDefinition.
 * allocationSize must match the bytes that write produces, since both walk the entries the same
 * way.
 */
package peltador

import okio.Buffer

/**
 * A 4-byte count, then each key followed by its value.
 */
object FfiConverterMapCredentialDefinitionIdCredentialDefinition: FfiConverterRustBuffer<Map<CredentialDefinitionId, CredentialDefinition>> {
    override fun read(buf: Buffer): Map<CredentialDefinitionId, CredentialDefinition> {
        val len = buf.readInt()
        // buildMap is pre-sized to len. A repeated key keeps the last value, so the result may
        // hold fewer than len entries.
        return buildMap<CredentialDefinitionId, CredentialDefinition>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                this[k] = FfiConverterTypeCredentialDefinition.read(buf)
            }
        }
    }

    override fun allocationSize(value: Map<CredentialDefinitionId, CredentialDefinition>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { (k, v) -> FfiConverterString.allocationSize(k) + FfiConverterTypeCredentialDefinition.allocationSize(v) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: Map<CredentialDefinitionId, CredentialDefinition>, buf: Buffer) {
        buf.writeInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeCredentialDefinition.write(v, buf)
        }
    }
}
