/*
 * Ties carousel auto-scrolling to the owner's lifecycle: onResume posts carousel.carouselListener
 * after 2000 ms and registers the page callback, while onPause removes pending posts of that
 * listener and unregisters the callback.
 */
package app.subscription.ui2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class CarouselLifecycleObserver(
    val carousel: FeatureListView,
    val owner: LifecycleOwner,
) : DefaultLifecycleObserver {

    /**
     * A single lazy instance, so onPause unregisters exactly the object that onResume registered.
     */
    private val pageCallback by lazy { CarouselPageCallback(carousel, this) }

    override fun onPause(owner: LifecycleOwner) {
        carousel.handler.removeCallbacks(carousel.carouselListener)
        carousel.binding.viewPager.unregisterOnPageChangeCallback(pageCallback)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Start scrolling carousel
        carousel.handler.postDelayed(carousel.carouselListener, 2000L)

        // Listen for page changes of the carousel
        carousel.binding.viewPager.registerOnPageChangeCallback(pageCallback)
    }
}
