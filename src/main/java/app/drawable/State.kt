package app.drawable

/**
 * What a RedistButton shows, by the value of its state attribute: text, text with the icon, or
 * a progress indicator in place of the text.
 */
enum class State(val value: Int) {
    TEXT(0),
    TEXT_WITH_ICON(1),
    PROGRESS(2)
}
