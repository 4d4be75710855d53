package subscription.ui

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import subscription.model.Orientation
import subscription.ui2.DiscountSection
import subscription.ui2.FeatureSection
import subscription.ui2.StandardSubscriptionView
import subscription.ui2.SubscriptionSection
import subscription.ui2.WinBackSubscriptionView
import ui.MultiTypeCallback

internal class SubscriptionViewFactory(private val config: SubscriptionConfig) {

    private val standardVertical by lazy { StandardSubscriptionView() }
    private val featureSection by lazy { FeatureSection() }
    private val discountSection by lazy { DiscountSection() }
    private val winBackSection by lazy { WinBackSubscriptionView() }

    var layoutListener: MultiTypeCallback? = null

    /**
     * Standard types pick a view by orientation: vertical gets standardVertical and any other
     * orientation gets featureSection. Each section is created lazily once and reused on every
     * call, so repeated calls for a type return the same instance.
     */
    fun select(type: SubscriptionType): SubscriptionSection {
        return when (type) {
            is SubscriptionType.Standard -> {
                if (type.g.b == Orientation.VERTICAL) {
                    standardVertical
                } else {
                    featureSection
                }
            }
            is SubscriptionType.Discount -> discountSection
            is SubscriptionType.WinBack -> winBackSection
        }
    }
}
