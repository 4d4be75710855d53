/*
 * Maps subscription models to the fixed strings the subscription events send. Each when is used as
 * an expression with no else branch, so a new promotion or subscription type will not compile
 * until it gets a label here.
 */
package analytics.subscription

import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import subscriptionconfig.DisplayOptions
import subscriptionconfig.Orientation
import subscriptionconfig.PeriodOptions

/**
 * The values the subscription screen's events report for its promotions and its layout.
 */
internal object EventValues {
    fun promoLabel(promotion: Promotion): String = when (promotion) {
        Promotion.Popular -> "popular"
        Promotion.BestOffer -> "best_offer"
        is Promotion.Discount -> "discount"
    }

    /**
     * Only a DisplayOptions config with vertical orientation gives "vertical"; any other config,
     * or a null one, reports "horizontal".
     */
    fun planType(type: SubscriptionType): String =
        if ((type.productsConfig as? DisplayOptions)?.orientation == Orientation.VERTICAL) "vertical" else "horizontal"

    fun contentType(type: SubscriptionType): String = when (type) {
        is SubscriptionType.Standard -> "standard"
        is SubscriptionType.Discount -> "discount"
        is SubscriptionType.WinBack -> "win_back"
    }

    /**
     * Gives "yes" only for a PeriodOptions config whose trialProducts is set; a DisplayOptions
     * config, for example, gives "no".
     */
    fun toggle(type: SubscriptionType): String =
        if ((type.productsConfig as? PeriodOptions)?.trialProducts != null) "yes" else "no"
}
