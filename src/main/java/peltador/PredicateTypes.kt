/*
 * Kinds of predicate that getPType reports for a predicate value.
 */
package peltador

enum class PredicateTypes {
    
    GE,
    LE,
    GT,
    LT;
}
