/*
 * Two tabs, with the default kept in the companion as CALCULATOR.
 */
package app.main

/** The tabs of the tabs screen whose fragments FragmentNavigator adds; the calculator is the default. */
enum class TabItem {
    CALCULATOR,
    CONVERTER;

    companion object {
        val DEFAULT = CALCULATOR
    }
}
