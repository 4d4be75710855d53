/*
 * Maps stored keypad ids back to BASIC or SCIENTIFIC.
 */
package keypad

/**
 * Basic or scientific keypad. The ordinal is the attr keypadMode; id is what the persisted state
 * stores (0 when nothing was stored).
 */
enum class KeypadMode(val id: Int) {
    BASIC(0),
    SCIENTIFIC(1);

    companion object {
        /**
         * first throws NoSuchElementException for an id with no entry, such as 2.
         */
        fun fromId(id: Int): KeypadMode = entries.first { it.id == id }
    }
}
