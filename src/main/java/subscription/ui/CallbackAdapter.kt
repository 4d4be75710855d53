/*
 * Passes one untyped argument to the PricesPresenter listener its kind picks: 0 expects a
 * PlanIndex, 1 ignores the argument, and any other kind expects a Boolean.
 */
package subscription.ui

import subscriptionconfig.PlanIndex

internal class CallbackAdapter(private val owner: PricesPresenter, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A wrong argument type throws ClassCastException.
                val index = p1 as PlanIndex
                owner.onSelected?.invoke(index)
            }
            1 -> {
                owner.onSecondaryClick?.invoke()
            }
            else -> {
                val isSelected = p1 as Boolean
                owner.onSecondarySelected?.invoke(isSelected)
            }
        }
    }
}
