/*
 * Gives schema identifiers their own name while they stay plain, interchangeable strings.
 */
package peltador

typealias SchemaId = String
