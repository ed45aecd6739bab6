/*
 * Serializes CreateCrendentialRequestResponse by chaining the converters of its two fields: the
 * CredentialRequest goes first, then the CredentialRequestMetadata. read, write and allocationSize
 * all follow that order and only sequence or sum the nested converters, so adding a field means
 * changing all three.
 */
package peltador

import okio.Buffer

public object FfiConverterTypeCreateCrendentialRequestResponse: FfiConverterRustBuffer<CreateCrendentialRequestResponse> {
    override fun read(buf: Buffer): CreateCrendentialRequestResponse {
        return CreateCrendentialRequestResponse(
            FfiConverterTypeCredentialRequest.read(buf),
            FfiConverterTypeCredentialRequestMetadata.read(buf),
        )
    }

    override fun allocationSize(value: CreateCrendentialRequestResponse) = (
            FfiConverterTypeCredentialRequest.allocationSize(value.`request`) +
            FfiConverterTypeCredentialRequestMetadata.allocationSize(value.`metadata`)
    )

    override fun write(value: CreateCrendentialRequestResponse, buf: Buffer) {
        FfiConverterTypeCredentialRequest.write(value.`request`, buf)
        FfiConverterTypeCredentialRequestMetadata.write(value.`metadata`, buf)
    }
}
