/*
 * An alias, so any String is accepted where a registry identifier appears.
 */
package peltador

typealias RevocationRegistryId = String
