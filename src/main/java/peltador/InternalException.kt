/*
 * Raised for native panics and unknown call status codes, not for typed errors.
 */
package peltador

class InternalException(message: String) : Exception(message)
