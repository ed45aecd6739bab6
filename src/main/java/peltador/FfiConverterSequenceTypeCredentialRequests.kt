/*
 * Converts a list of CredentialRequests to and from a buffer laid out as a 4-byte element count,
 * then each element encoded by FfiConverterTypeCredentialRequests.
 */
package peltador

import okio.Buffer

object FfiConverterSequenceTypeCredentialRequests: FfiConverterRustBuffer<List<CredentialRequests>> {
    override fun read(buf: Buffer): List<CredentialRequests> {
        val len = buf.readInt()
        return List<CredentialRequests>(len) {
            FfiConverterTypeCredentialRequests.read(buf)
        }
    }

    override fun allocationSize(value: List<CredentialRequests>): Int {
        val sizeForLength = 4
        // An empty list needs only the 4 count bytes; otherwise the per-element sizes are summed.
        val sizeForItems = value.map { FfiConverterTypeCredentialRequests.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<CredentialRequests>, buf: Buffer) {
        buf.writeInt(value.size)
        return value.forEach {
            FfiConverterTypeCredentialRequests.write(it, buf)
        }
    }
}
