/*
 * Makes every review card the same height. The first item view to finish layout while
 * adapter.measuredHeight is still 0 estimates each review's height and caches the tallest on the
 * adapter. Each estimate is fixed dp spacing plus the measured review text and author text. The
 * view this listener was attached to then gets that height, and ReviewAdapter applies the cached
 * value directly to holders it creates later, without a listener.
 */
package app.subscription.ui2

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import kotlin.math.roundToInt

/**
 * Listener that measures the height of user review items in the RecyclerView. Measures the
 * tallest review once and applies that height to the item view.
 */
class ReviewHeightMeasureListener(
    val view: View,
    val adapter: UserReviewsView.ReviewAdapter,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed at once so the requestLayout at the end does not call this listener again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        if (adapter.measuredHeight == 0) {
            // Calculate max height of all items

            val context = adapter.context
            // Text wraps at the item's laid-out width minus 48dp.
            val maxWidth = view.width -
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    48f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt()

            val heights = adapter.reviews.map { review ->
                // Calculate height for this review
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt()
                // Fixed space is 20 + 22 + 8 + 12 + 20 = 82dp, each part rounded on its own; at
                // density 2 that is 40 + 44 + 16 + 24 + 40 = 164px.
                val statusHeight =
                    padding +
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            22f,
                            Resources.getSystem().displayMetrics,
                        ).roundToInt() +
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            Resources.getSystem().displayMetrics,
                        ).roundToInt() +
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12f,
                            Resources.getSystem().displayMetrics,
                        ).roundToInt() +
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            Resources.getSystem().displayMetrics,
                        ).roundToInt()
                // The review body is measured at 18sp and the author at 14sp, both wrapped at the
                // same maxWidth, and the two are stacked.
                val reviewHeight = statusHeight + adapter.measureTextHeight(
                    context.resources.getText(review.text),
                    18,
                    maxWidth,
                )
                reviewHeight + adapter.measureTextHeight(
                    context.resources.getText(review.author),
                    14,
                    maxWidth,
                )
            }

            // The added 0 keeps max() from throwing when reviews is empty; the result then stays
            // 0, so the next holder created attaches a listener and measures again.
            adapter.measuredHeight = (heights + 0).max()
        }

        // Apply height to the view
        view.layoutParams.height = adapter.measuredHeight
        view.requestLayout()
    }
}
