/*
 * Describes a schema by name, version, attribute names and issuer; equality is by value.
 */
package peltador

data class Schema(
    var `name`: String,
    var `version`: String,
    var `attrNames`: List<String>,
    var `issuerId`: String,
)
