/*
 * The ids must stay fixed, because stored states refer to rows by them.
 */
package app.calc.state

/**
 * The two currency rows of the converter; id is what the persisted state stores.
 */
enum class Row(val id: Int) {
    TOP(0),
    BOTTOM(1),
}
