/*
 * Declares reading a nonce's value, which may throw AnoncredsException.
 */
package peltador

interface NonceInterface {
    @Throws(AnoncredsException::class)
    fun `getValue`(): String

    
}
