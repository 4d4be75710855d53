/*
 * Builds a plans layout from the config and remembers it: createView picks the horizontal or
 * vertical view by orientation and stores the result in plansView, replacing any earlier one.
 */
package app.subscription.ui3

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import subscriptionconfig.DisplayOptions
import subscriptionconfig.Orientation
import app.subscription3.HorizontalPlansView
import app.subscription3.PlanSelectorLayout
import app.subscription3.VerticalPlansView

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig

class ProductLayoutFactory : ScrollableView {

    /**
     * Assigned on every createView call; null before the first.
     */
    var plansView: PlanSelectorLayout? = null
        private set

    override fun createView(
        context: Context,
        container: FrameLayout?,
        config: SubscriptionConfig
    ): View {
        // A products config that is not DisplayOptions, or a null orientation, falls back to
        // HORIZONTAL; every other orientation gets the vertical view.
        return when (
            (config.type.productsConfig as? DisplayOptions)?.orientation
                ?: Orientation.HORIZONTAL
        ) {
            Orientation.HORIZONTAL -> HorizontalPlansView(context)
            else -> VerticalPlansView(context)
        }.also { plansView = it }
    }
}
