/*
 * Builds the subscription feature list in two steps. addFeaturesLayout inflates rows into a new
 * vertical layout and attaches that layout to the parent. bindFeatures then fills in the rows'
 * texts.
 */
package m3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calculator.ai.scientific.photo.maths.solver.free.R

/**
 * The subscription content's list of features: one row (a check mark and a text) per feature.
 */
object FeatureListUtils {

    /** Adds a vertical list of [count] empty rows to [parent] and returns it. */
    fun addFeaturesLayout(parent: LinearLayout, count: Int): LinearLayout {
        val layout = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot true adds each inflated row straight to the layout. A count of 0 gives an
        // empty layout that is still added.
        repeat(count) { inflater.inflate(R.layout.item_subscription_feature_row, layout, true) }
        parent.addView(layout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return layout
    }

    /** Puts the texts into the rows, in order; rows beyond the texts keep theirs. */
    fun bindFeatures(layout: LinearLayout, items: List<String>) {
        // Each row is cast to TextView, so a row layout whose root is not one throws. Three texts
        // on two rows set only two.
        items.take(layout.childCount).forEachIndexed { index, text ->
            (layout.getChildAt(index) as TextView).text = text
        }
    }
}
