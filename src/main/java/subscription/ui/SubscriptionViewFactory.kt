package subscription.ui

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import subscriptionconfig.Orientation
import subscription.ui2.StandardSubscriptionView
import subscription.ui2.SubscriptionSection

internal class SubscriptionViewFactory(private val config: SubscriptionConfig) {

    private val standardVertical by lazy { StandardSubscriptionView() }
    // DEFECT: needs subscription.ui2.FeatureSection (its features carousel vb.FeatureListView),
    // DiscountSection and WinBackSubscriptionView, not in the build yet; no config selects them.
    // private val featureSection by lazy { FeatureSection() }
    // private val discountSection by lazy { DiscountSection() }
    // private val winBackSection by lazy { WinBackSubscriptionView() }

    // DEFECT: needs ui.MultiTypeCallback (not in the tree); nothing sets or reads it.
    // var layoutListener: MultiTypeCallback? = null

    /**
     * Standard types pick a view by orientation: vertical gets standardVertical and any other
     * orientation gets featureSection. Each section is created lazily once and reused on every
     * call, so repeated calls for a type return the same instance.
     */
    fun select(type: SubscriptionType): SubscriptionSection {
        return when (type) {
            is SubscriptionType.Standard -> {
                if (type.featuresConfig.orientation == Orientation.VERTICAL) {
                    standardVertical
                } else {
                    error("featureSection is not in the build") // featureSection
                }
            }
            is SubscriptionType.Discount -> error("discountSection is not in the build") // discountSection
            is SubscriptionType.WinBack -> error("winBackSection is not in the build") // winBackSection
        }
    }
}
