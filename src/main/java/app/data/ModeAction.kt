/*
 * The ids are stored, so they must not change.
 */
package app.data

/**
 * The digit-grouping (thousands) separator chosen in the settings; id is what the stored settings
 * keep.
 */
enum class ModeAction(val id: Int) {
    NONE(0),
    COMMA(1),
    SPACE(2),
    POINT(3),
    APOSTROPHE(4);

    /** The character that groups the digits. */
    fun groupingSeparatorOf(): String = when (this) {
        NONE -> ""
        COMMA -> ","
        // A no-break space, so a grouped number such as 1 000 never wraps between its groups.
        SPACE -> "\u00a0"
        POINT -> "."
        APOSTROPHE -> "'"
    }
}
