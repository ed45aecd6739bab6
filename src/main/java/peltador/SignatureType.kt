/*
 * Lists the credential signature types; CL is the only one.
 */
package peltador

enum class SignatureType {
    
    CL;
}
