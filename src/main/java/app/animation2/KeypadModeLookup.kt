/*
 * Finds the KeypadMode entry with a matching value; first throws NoSuchElementException if none
 * matches.
 */
package app.animation2

class KeypadModeLookup private constructor() {

    internal companion object Companion {
        fun fromValue(value: Int): KeypadMode {
            return KeypadMode.entries.first { it.value == value }
        }
    }
}
