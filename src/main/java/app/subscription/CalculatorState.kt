package app.subscription

/**
 * An event the subscription view model sends to its screen.
 */
interface CalculatorState

/** Ends the subscription screen. */
object CloseEvent : CalculatorState

/** The user closed the subscription screen (also posted on the event bus when it finishes). */
object CloseSubscription : CalculatorState

/** Posted on the event bus once the subscription screen has finished. */
object SubscriptionClosed
