/*
 * Only TOP exists, so every styled bar sits above the banner.
 */
package app.bars

/** The edge of the banner a bar sits on. */
enum class BarPosition {
    TOP
}
