package subscription.ui2

import app.subscription.CalculatorState
import app.subscription.ui3.ScrollableView
import plansui.PlansUiState
import scroll.ScrollObserver

interface SubscriptionSection : ScrollableView {
    /**
     * Optional hook with an empty default, for sections that do not report scrolling.
     */
    fun setScrollObserver(scrollObserver: ScrollObserver) {}
    fun setTopInset(position: Int)

    /** Where the section reports its own events; sections with none ignore it. */
    fun setOnEventListener(listener: ((CalculatorState) -> Unit)?) {}

    /** Follows the plans' state (the selected plan); sections that show none of it ignore it. */
    fun renderUiState(state: PlansUiState) {}
}
