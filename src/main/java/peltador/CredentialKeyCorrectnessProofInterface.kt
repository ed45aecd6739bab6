/*
 * Contract for CredentialKeyCorrectnessProof: one getter returning its JSON, which may throw
 * AnoncredsException.
 */
package peltador

public interface CredentialKeyCorrectnessProofInterface {
    @Throws(AnoncredsException::class)
    fun `getJson`(): kotlin.String
    
}
