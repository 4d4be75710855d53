/*
 * The display modes of a RedistButton, numbered 0 to 2.
 */
package app.drawable

/**
 * What a RedistButton shows; value is the number of its state attribute.
 */
enum class State(val value: Int) {
    TEXT(0),
    TEXT_WITH_ICON(1),
    PROGRESS(2),
}
