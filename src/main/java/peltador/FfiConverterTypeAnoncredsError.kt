/*
 * Converts AnoncredsException values to and from an okio Buffer, using a 4-byte integer tag for
 * each variant. read takes the tag first and then reads one string through FfiConverterString as
 * that variant's message. write emits only the tag for the matching subtype, and allocationSize
 * reports those same 4 bytes. read and write share the numbering from 1 to 13, so a change to one
 * side needs the same change on the other.
 */
package peltador

import okio.Buffer

public object FfiConverterTypeAnoncredsError: FfiConverterRustBuffer<AnoncredsException> {
    override fun read(buf: Buffer): AnoncredsException {
        
            // okio readInt consumes 4 bytes, big-endian. The tag picks the variant: 3 builds
            // CreateCrentialRequestException and 13 builds ProcessCredentialException, each from
            // the string read right after the tag. Any other tag, such as 0 or 14, reaches the
            // RuntimeException below, and no string is read.
            return when(buf.readInt()) {
            1 -> AnoncredsException.ConversionException(
                FfiConverterString.read(buf),
                )
            2 -> AnoncredsException.SomethingWentWrong(
                FfiConverterString.read(buf),
                )
            3 -> AnoncredsException.CreateCrentialRequestException(
                FfiConverterString.read(buf),
                )
            4 -> AnoncredsException.CreateSchemaException(
                FfiConverterString.read(buf),
                )
            5 -> AnoncredsException.CreateCredentialDefinition(
                FfiConverterString.read(buf),
                )
            6 -> AnoncredsException.CreateRevocationRegistryDef(
                FfiConverterString.read(buf),
                )
            7 -> AnoncredsException.CreateRevocationStatusList(
                FfiConverterString.read(buf),
                )
            8 -> AnoncredsException.UpdateRevocationStatusList(
                FfiConverterString.read(buf),
                )
            9 -> AnoncredsException.CreateCredentialOffer(
                FfiConverterString.read(buf),
                )
            10 -> AnoncredsException.CreateCredential(
                FfiConverterString.read(buf),
                )
            11 -> AnoncredsException.ProcessCredential(
                FfiConverterString.read(buf),
                )
            12 -> AnoncredsException.CreatePresentationException(
                FfiConverterString.read(buf),
                )
            13 -> AnoncredsException.ProcessCredentialException(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    override fun allocationSize(value: AnoncredsException): Int {
        // Fixed at 4 because write puts only the Int tag into the buffer, whatever the variant or
        // its message holds.
        return 4
    }

    override fun write(value: AnoncredsException, buf: Buffer) {
        // Each subtype writes the number that read maps back to it; for example, CreateCredential
        // writes 10 and ProcessCredential writes 11. Only the tag is written here: no message
        // string follows it.
        when(value) {
            is AnoncredsException.ConversionException -> {
                buf.writeInt(1)
            }
            is AnoncredsException.SomethingWentWrong -> {
                buf.writeInt(2)
            }
            is AnoncredsException.CreateCrentialRequestException -> {
                buf.writeInt(3)
            }
            is AnoncredsException.CreateSchemaException -> {
                buf.writeInt(4)
            }
            is AnoncredsException.CreateCredentialDefinition -> {
                buf.writeInt(5)
            }
            is AnoncredsException.CreateRevocationRegistryDef -> {
                buf.writeInt(6)
            }
            is AnoncredsException.CreateRevocationStatusList -> {
                buf.writeInt(7)
            }
            is AnoncredsException.UpdateRevocationStatusList -> {
                buf.writeInt(8)
            }
            is AnoncredsException.CreateCredentialOffer -> {
                buf.writeInt(9)
            }
            is AnoncredsException.CreateCredential -> {
                buf.writeInt(10)
            }
            is AnoncredsException.ProcessCredential -> {
                buf.writeInt(11)
            }
            is AnoncredsException.CreatePresentationException -> {
                buf.writeInt(12)
            }
            is AnoncredsException.ProcessCredentialException -> {
                buf.writeInt(13)
            }
        }
    }

}
