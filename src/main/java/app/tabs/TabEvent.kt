/*
 * Two tab choices, in the same order as TabItem: calculator, then converter.
 */
package app.tabs

/** A tab chosen on the tabs screen, as MainViewModel receives it among its actions. */
enum class TabEvent {
    CalculatorTabEvent,
    ConverterTabEvent
}
