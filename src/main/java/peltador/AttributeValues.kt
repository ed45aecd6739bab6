/*
 * Pairs a raw string with its encoded string; both fields are mutable.
 */
package peltador

data class AttributeValues(
    var `raw`: String,
    var `encoded`: String,
)
