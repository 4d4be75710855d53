/*
 * The ordinal of each entry matches its position in the bar.
 */
package com.zenrolio.aicalc.design.widget.bottomnavigation

/** The items of the bottom navigation, in display order. */
enum class BottomTab {
    CALCULATE,
    CONVERSION,
    SOLVE
}
