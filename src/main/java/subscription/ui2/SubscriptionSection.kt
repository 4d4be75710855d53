package subscription.ui2

import b0.ScrollObserver

import xb.ScrollableView

interface SubscriptionSection : ScrollableView {
    /**
     * Optional hook with an empty default, for sections that do not report scrolling.
     */
    fun setScrollObserver(scrollObserver: ScrollObserver) {}
    fun scrollTo(position: Int)
}
