/*
 * Comma has id 0 and point has id 1; symbol holds each one's text.
 */
package app.settings3

/**
 * The decimal separator chosen in the settings; id is what the stored settings keep.
 */
enum class DecimalSymbol(val id: Int, val symbol: String) {
    COMMA(0, ","),
    POINT(1, "."),
}
