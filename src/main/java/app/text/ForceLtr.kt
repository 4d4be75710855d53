/*
 * Whatever the block appends lands between the opening and closing marks, so nested calls stay
 * balanced.
 */
package app.text

/**
 * Appends what [block] appends between left-to-right isolate marks, so a number keeps its
 * left-to-right order inside right-to-left text.
 */
inline fun StringBuilder.forceLtr(block: StringBuilder.() -> Unit) {
    append('\u2066')
    block()
    append('\u2069')
}
