/*
 * Only the top and bottom edges can carry the banner's separator line.
 */
package ads.banner

/**
 * Which edge of the banner container the separator line sits on.
 */
enum class SeparatorPosition {
    TOP,
    BOTTOM
}
