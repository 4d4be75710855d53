package app.subscription.ui2

import ui.animation.PagerAnimator

class AutoScrollTask(val carousel: FeatureListView) : Runnable {

    override fun run() {
        // Don't scroll if view is not attached
        if (!carousel.isAttachedToWindow) {
            // Returning without reposting ends the scroll chain once the carousel is detached.
            return
        }

        // Get the ViewPager and calculate next item
        val pager = carousel.binding.viewPager
        val currentItem = carousel.binding.viewPager.currentItem
        // Wraps back to the first page, e.g. with 3 features, page 2 goes to 0.
        val nextItem = (currentItem + 1) % carousel.adapter.features.size

        // Calculate page width and scroll amount
        val pageWidth = (
            carousel.width -
                carousel.paddingLeft -
                carousel.paddingRight
            ) - carousel.sidePadding - carousel.sidePadding
        // Scroll to next item
        PagerAnimator.animatePager(pager, nextItem, pageWidth)

        // Schedule next scroll
        carousel.handler.postDelayed(
            this,
            2600L,
        )
    }
}
