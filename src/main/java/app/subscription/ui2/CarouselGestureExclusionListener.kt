/*
 * One-shot layout listener that, after the first layout, marks the whole area of the ViewPager2's
 * inner RecyclerView as excluded from system gestures, so horizontal swipes across the cards stay
 * with the pager.
 */
package app.subscription.ui2

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewStandardFeaturesCarouselBinding

// Tells the Android OS to ignore surfaces on an object from swipe gestures
class CarouselGestureExclusionListener(
    val view: View,
    val binding: ViewStandardFeaturesCarouselBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed before any work, so the exclusion rect uses the RecyclerView's size from this
        // first layout and is not updated on later size changes.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The cast relies on the RecyclerView being the ViewPager2's first child; if it is not,
        // nothing is excluded.
        val pager = binding.viewPager.children.firstOrNull() as? RecyclerView
        if (pager != null) {
            pager.systemGestureExclusionRects = listOf(
                Rect(
                    0,
                    0,
                    pager.width,
                    pager.height,
                ),
            )
        }
    }
}
