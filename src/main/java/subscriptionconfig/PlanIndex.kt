package subscriptionconfig

/**
 * The three plan slots of the subscription screen, in display order.
 */
enum class PlanIndex { FIRST, SECOND, THIRD }
