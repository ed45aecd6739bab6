/*
 * Kotlin handle for a native predicate value, built either from a JSON string or from an existing
 * native pointer. Each getter passes the held pointer through callWithPointer to one native
 * function and lifts the result into a Kotlin string or PredicateTypes. freeRustArcPtr releases
 * the native object, so getters belong before it.
 */
package peltador

import com.sun.jna.Pointer

@Suppress("NAME_SHADOWING")
class PredicateInfoValue : FFIObject, PredicateInfoValueInterface {

    /**
     * Lowers the JSON to native form for the native constructor; a native error comes back as
     * AnoncredsException.
     */
    constructor(json: kotlin.String) :
            this(rustCallWithError(AnoncredsException) { it ->
                UniFFILib.peltador_c9d2_PredicateInfoValue_new(FfiConverterString.lower(json), it)
            })

    constructor(pointer: Pointer) : super(pointer)

    override protected fun freeRustArcPtr() {
        rustCall {
            UniFFILib.ffi_peltador_c9d2_PredicateInfoValue_object_free(this.pointer, it)
        }
    }

    /**
     * The only getter whose native error maps to AnoncredsException.
     */
    @Throws(AnoncredsException::class)override fun `getJson`(): kotlin.String {
        return FfiConverterString.lift(callWithPointer {
            rustCallWithError(AnoncredsException) { it1 ->
                UniFFILib.peltador_c9d2_PredicateInfoValue_get_json(it, it1)
            }
        })}

    override fun `getName`(): kotlin.String {
        return FfiConverterString.lift(callWithPointer {
            rustCall() { it1 ->
                UniFFILib.peltador_c9d2_PredicateInfoValue_get_name(it, it1)
            }
        })}

    override fun `getPType`(): PredicateTypes {
        return FfiConverterTypePredicateTypes.lift(callWithPointer {
            rustCall() { it1 ->
                UniFFILib.peltador_c9d2_PredicateInfoValue_get_p_type(it, it1)
            }
        })}


    
}
