package analytics.subscription

import analytics.redist.RedistEventScope
import android.content.Context
import billing.PurchaseStatusManager
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeContentScrollableDiscountBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.DiscountBlockConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import subscription.ui2.DiscountSection
import util.view.isTablet

/**
 * One function object serving two unrelated jobs, chosen by which constructor ran. The four fields
 * are untyped and are cast back in invoke, so the argument order in each constructor must match
 * its branch.
 */
private class RedistEventBuilder : (Any?) -> Unit {

    private val mode: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?

    constructor(
        placement: String,
        type: String,
        subscriptionType: SubscriptionType,
        result: String?
    ) {
        // Mode 0 builds subscription event parameters; invoke then expects a RedistEventScope.
        this.mode = 0
        this.first = placement
        this.second = type
        this.third = subscriptionType
        this.fourth = result
    }

    constructor(
        section: DiscountSection,
        binding: IncludeContentScrollableDiscountBinding,
        config: SubscriptionConfig,
        context: Context
    ) {
        // Mode 1 applies the top inset to the discount layout. Context goes in third and config
        // fourth, the reverse of the parameter order.
        this.mode = 1
        this.first = section
        this.second = binding
        this.third = context
        this.fourth = config
    }

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A wrong argument type for the mode throws ClassCastException here.
                val eventScope = value as RedistEventScope
                val placement = first as String
                val type = second as String
                val subscriptionType = third as SubscriptionType
                val result = fourth as String?

                eventScope.put("placement", placement)
                eventScope.put("type", type)
                eventScope.put("planType", EventValues.planType(subscriptionType))
                eventScope.put("contentType", EventValues.contentType(subscriptionType))
                eventScope.put("toggle", EventValues.toggle(subscriptionType))
                // Reports whether the billing client was ready when the event was built, not when
                // the screen opened.
                eventScope.put("context", if (PurchaseStatusManager.getInstance().client.isReady()) "prices_available" else "no_prices")

                // The result key is left out entirely when there is no result.
                if (result != null) {
                    eventScope.put("result", result)
                }
            }
            else -> {
                val section = first as DiscountSection
                val binding = second as IncludeContentScrollableDiscountBinding
                val context = third as Context
                val config = fourth as SubscriptionConfig

                // In this mode the argument must be an Int top inset.
                val top = value as Int
                // Stored as padding plus inset, so calling this again with a new inset adds to the
                // already adjusted padding.
                section.selectedPosition = binding.contentContainer.paddingTop + top

                // Throws unless the config type is Discount.
                val discountConfig = (config.type as SubscriptionType.Discount).discountBlockConfig
                // Only base discount blocks or tablets get the padding and scroll inset; otherwise
                // only selectedPosition changes.
                if (discountConfig is DiscountBlockConfig.Base || context.isTablet()) {
                    val contentContainer = binding.contentContainer
                    contentContainer.setPadding(
                        contentContainer.paddingLeft,
                        section.selectedPosition,
                        contentContainer.paddingRight,
                        contentContainer.paddingBottom
                    )
                    binding.scrollView.topInset = top
                }
            }
        }
    }
}
