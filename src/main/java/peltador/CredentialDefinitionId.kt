/*
 * This is a plain alias, so any String fits and it is encoded as a string.
 */
package peltador

typealias CredentialDefinitionId = String
