/*
 * Tells the copy/paste menu which of the two fields it acts on.
 */
package input

/**
 * The field a copy/paste menu was asked for.
 */
enum class InputTarget {
    EXPRESSION,
    RESULT,
}
