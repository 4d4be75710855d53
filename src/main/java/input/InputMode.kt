/*
 * Switches the input fields between the typed expression and a result.
 */
package input

/**
 * What the input fields show: the expression being typed (with a live result) or a final result.
 */
enum class InputMode {
    INPUT,
    RESULT,
}
