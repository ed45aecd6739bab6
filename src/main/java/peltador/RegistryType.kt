/*
 * Names the revocation registry types; CL_ACCUM is the only one.
 */
package peltador

enum class RegistryType {
    
    CL_ACCUM;
}
