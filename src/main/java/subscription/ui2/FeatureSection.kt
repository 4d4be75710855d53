/*
 * Shows the features as a full-size FeatureListView and routes scrolling and feature updates to
 * it. createView captures the new view in two closures. As a result, scrollTo and setFeatures do
 * nothing before createView, and afterward they reach only the most recently created view.
 */
package subscription.ui2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig

import vb.FeatureListView
import vb.FeaturesReceiver

internal class FeatureSection : SubscriptionSection, FeaturesReceiver {
    private var scrollListener: ((Int) -> Unit)? = null
    private var featuresListener: ((List<String>) -> Unit)? = null

    override fun createView(context: Context, layout: FrameLayout?, config: SubscriptionConfig): View {
        return FeatureListView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Scrolls vertically to y = position, with x fixed at 0.
            scrollListener = { position -> scrollTo(0, position) }
            featuresListener = this::updateFeatures
        }
    }

    override fun scrollTo(position: Int) {
        scrollListener?.invoke(position)
    }

    override fun setFeatures(features: List<String>) {
        featuresListener?.invoke(features)
    }
}
