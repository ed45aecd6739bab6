/*
 * Declares the exceptions that wrappers throw when a native call fails with an error status. Each
 * nested subclass carries only its message. The companion ErrorHandler is passed to
 * rustCallWithError as its handler, and the concrete case is chosen by
 * FfiConverterTypeAnoncredsError.
 */
package peltador

/**
 * The errors that the native library reports, one case a tag of FfiConverterTypeAnoncredsError.
 */
sealed class AnoncredsException(message: String) : Exception(message) {
    class ConversionException(message: String) : AnoncredsException(message)

    class SomethingWentWrong(message: String) : AnoncredsException(message)

    class CreateCrentialRequestException(message: String) : AnoncredsException(message)

    class CreateSchemaException(message: String) : AnoncredsException(message)

    class CreateCredentialDefinition(message: String) : AnoncredsException(message)

    class CreateRevocationRegistryDef(message: String) : AnoncredsException(message)

    class CreateRevocationStatusList(message: String) : AnoncredsException(message)

    class UpdateRevocationStatusList(message: String) : AnoncredsException(message)

    class CreateCredentialOffer(message: String) : AnoncredsException(message)

    class CreateCredential(message: String) : AnoncredsException(message)

    class ProcessCredential(message: String) : AnoncredsException(message)

    class CreatePresentationException(message: String) : AnoncredsException(message)

    class ProcessCredentialException(message: String) : AnoncredsException(message)

    companion object ErrorHandler : CallStatusErrorHandler<AnoncredsException> {
        /**
         * Lifting is delegated entirely to the error converter, which reads the buffer and picks
         * the subclass; nothing is decoded here.
         */
        override fun lift(error_buf: RustBuffer): AnoncredsException = FfiConverterTypeAnoncredsError.lift(error_buf)
    }
}
