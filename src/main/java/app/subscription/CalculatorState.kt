package app.subscription

/**
 * An event the subscription view model sends to its screen.
 */
interface CalculatorState

/** Ends the subscription screen. */
object CloseEvent : CalculatorState
