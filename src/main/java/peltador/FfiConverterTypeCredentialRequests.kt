/*
 * Serializes CredentialRequests by value into a buffer as three fields in a fixed order: the
 * credential, then the requested attributes, then the requested predicates, each handled by its
 * own converter.
 */
package peltador

import okio.Buffer

object FfiConverterTypeCredentialRequests: FfiConverterRustBuffer<CredentialRequests> {
    override fun read(buf: Buffer): CredentialRequests {
        // The reads must follow the same order that write uses, because the fields sit back to
        // back in the buffer with no tags between them.
        return CredentialRequests(
            FfiConverterTypeCredential.read(buf),
            FfiConverterSequenceTypeRequestedAttribute.read(buf),
            FfiConverterSequenceTypeRequestedPredicate.read(buf),
        )
    }

    override fun allocationSize(value: CredentialRequests): Int {
        return (
            FfiConverterTypeCredential.allocationSize(value.`credential`) +
            FfiConverterSequenceTypeRequestedAttribute.allocationSize(value.`requestedAttribute`) +
            FfiConverterSequenceTypeRequestedPredicate.allocationSize(value.`requestedPredicate`)
        )
    }

    override fun write(value: CredentialRequests, buf: Buffer) {
        FfiConverterTypeCredential.write(value.`credential`, buf)
        FfiConverterSequenceTypeRequestedAttribute.write(value.`requestedAttribute`, buf)
        FfiConverterSequenceTypeRequestedPredicate.write(value.`requestedPredicate`, buf)
    }
}
