/*
 * Read-only presentation settings of a products config: the plan layout direction and two
 * price-display flags.
 */
package subscriptionconfig

/**
 * How a products config shows its plans.
 */
interface DisplayOptions {
    val orientation: Orientation
    val priceSizeFix: Boolean
    val showForeverPrice: Boolean
}
