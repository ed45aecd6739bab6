package peltador

import com.sun.jna.Structure

/**
 * Buffer that JNA passes by value to and from the Rust library.
 */
class RustBuffer : RustBufferStructure(), Structure.ByValue
