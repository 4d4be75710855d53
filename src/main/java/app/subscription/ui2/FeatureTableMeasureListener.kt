/*
 * Gives every feature card in the table the same content height. The first holder to finish layout
 * while adapter.itemHeight is 0 estimates each feature's height and stores the tallest on the
 * adapter. Each estimate is fixed dp spacing plus the measured title and summary text. Later runs
 * skip the measuring and only apply the cached value to their receiver's contentContainer.
 */
package app.subscription.ui2

import com.zenrolio.foundation.android.userinteraction.toCharSequence
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import kotlin.math.roundToInt

/**
 * Listener that measures the height of feature items in the table layout. Measures all feature
 * items and sets the tallest height on the item's content container.
 */
class FeatureTableMeasureListener(
    val view: View,
    val adapter: FeatureListView.FeatureAdapter,
    val receiver: FeatureListView.FeatureAdapter.FeatureViewHolder,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Detached first so this one-shot listener does not run again on the relayout that
        // requestLayout below triggers.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        if (adapter.itemHeight == 0) {
            // Measure all items
            val context = view.context
            // Read in onGlobalLayout so view.width is already set; text is wrapped at that width
            // minus 32dp.
            val maxWidth = view.width -
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    32f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt()

            val heights = adapter.features.map { feature ->
                // Calculate height for this feature
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt()
                // Fixed space for the title block is 12dp + 16dp + 4dp, each rounded to whole
                // pixels on its own; at density 3 that is 36 + 48 + 12 = 96px.
                val titleHeight = padding +
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        Resources.getSystem().displayMetrics,
                    ).roundToInt() +
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics,
                    ).roundToInt()
                val titleActualHeight = titleHeight + adapter.measureTextHeight(
                    feature.title.toCharSequence(context),
                    18,
                    maxWidth,
                )
                val descriptionHeight = adapter.measureTextHeight(
                    feature.summary.toCharSequence(context),
                    15,
                    maxWidth,
                )
                titleActualHeight + descriptionHeight
            }
            val minHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                108f,
                Resources.getSystem().displayMetrics,
            ).roundToInt()

            // Adding minHeight keeps the list non-empty for max() and sets a 108dp floor. At
            // density 3, a 96px title block plus 150px of title text and 120px of summary gives
            // 366px for one feature, which beats the 324px floor.
            adapter.itemHeight = (heights + minHeight).max()
        }
        // Apply fixed height to content container
        receiver.contentContainer.layoutParams.height = adapter.itemHeight
        receiver.contentContainer.requestLayout()
    }
}
