/*
 * Caps the width of a content column once, after the first global layout pass. It reads a maximum
 * from resources and, if the first child of the given layout or the owner's features layout is
 * wider once margins are counted, it shrinks that view to the maximum less its margins and centers
 * it horizontally. The listener removes itself on its first call, so later layouts keep the sizes
 * set here.
 */
package subscription.ui2

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.calculator.ai.scientific.photo.maths.solver.free.R

internal class MaxWidthLayoutListener(
    private val view: View,
    private val layout: LinearLayout,
    private val owner: StandardSubscriptionView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the listener first makes this run only once, because setting layout params
        // below triggers new layout passes that would otherwise call back in here.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The observed view must be a LinearLayout.
        view as LinearLayout

        val maxWidth = layout.context.resources.getDimensionPixelSize(
            R.dimen.redist_content_max_width
        )

        val featureItemsWidth =
            layout.getChildAt(0).run { width + ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) }
                .plus((layout.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        // Widths are read after layout, so they are real pixel sizes; a view no wider than the cap
        // is left unchanged.
        if (featureItemsWidth > maxWidth) {
            val featureItemsParams = layout.getChildAt(0).layoutParams as LinearLayout.LayoutParams
            featureItemsParams.width = maxWidth - ((layout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((layout.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            featureItemsParams.gravity = Gravity.CENTER_HORIZONTAL
            layout.getChildAt(0).layoutParams = featureItemsParams
        }

        val recyclerView =
            owner.featuresLayout


        if (recyclerView != null) {
            val decorationsWidth =
                recyclerView
                    .run { width + ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) }
                    .plus((recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            // Example: with a 600 px cap, a width of 700 and 16 px margins on each side gives 732
            // > 600, so the width becomes 600 - 32 = 568 and the view is centered.
            if (decorationsWidth > maxWidth) {
                val recyclerViewParams = recyclerView.layoutParams as LinearLayout.LayoutParams
                recyclerViewParams.width = maxWidth - ((recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
                recyclerViewParams.gravity = Gravity.CENTER_HORIZONTAL
                recyclerView.layoutParams = recyclerViewParams
            }
        }
    }

}
