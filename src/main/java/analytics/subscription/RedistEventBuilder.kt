package analytics.subscription

import app.analytics4.ParamsBuilder
// import android.content.Context
import billing.PurchaseStatusManager
// import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeContentScrollableDiscountBinding
// import com.zenrolio.foundation.android.userinteraction.subscription.model.DiscountBlockConfig
// import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
// import subscription.ui2.DiscountSection
// import util.view.isTablet

/**
 * One function object serving two unrelated jobs, chosen by which constructor ran. The four fields
 * are untyped and are cast back in invoke, so the argument order in each constructor must match
 * its branch.
 */
internal class RedistEventBuilder : (Any?) -> Unit {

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

    // DEFECT(mode 1): needs subscription.ui2.DiscountSection (not in the build yet)
//  constructor(
//      section: DiscountSection,
//      binding: IncludeContentScrollableDiscountBinding,
//      config: SubscriptionConfig,
//      context: Context
//  ) {
//      // Mode 1 applies the top inset to the discount layout. Context goes in third and config
//      // fourth, the reverse of the parameter order.
//      this.mode = 1
//      this.first = section
//      this.second = binding
//      this.third = context
//      this.fourth = config
//  }

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A wrong argument type for the mode throws ClassCastException here.
                val eventScope = value as ParamsBuilder
                val placement = first as String
                val type = second as String
                val subscriptionType = third as SubscriptionType
                val result = fourth as String?

                eventScope.putParam("placement", placement)
                eventScope.putParam("type", type)
                eventScope.putParam("planType", EventValues.planType(subscriptionType))
                eventScope.putParam("contentType", EventValues.contentType(subscriptionType))
                eventScope.putParam("toggle", EventValues.toggle(subscriptionType))
                // Reports whether the billing client was ready when the event was built, not when
                // the screen opened.
                eventScope.putParam("context", if (PurchaseStatusManager.requireInstance().client.isReady()) "prices_available" else "no_prices")

                // The result key is left out entirely when there is no result.
                if (result != null) {
                    eventScope.putParam("result", result)
                }
            }
            // DEFECT(mode 1): needs subscription.ui2.DiscountSection (not in the build yet)
//          else -> {
//              val section = first as DiscountSection
//              val binding = second as IncludeContentScrollableDiscountBinding
//              val context = third as Context
//              val config = fourth as SubscriptionConfig

//              // In this mode the argument must be an Int top inset.
//              val top = value as Int
//              // Stored as padding plus inset, so calling this again with a new inset adds to the
//              // already adjusted padding.
//              section.selectedPosition = binding.contentContainer.paddingTop + top

//              // Throws unless the config type is Discount.
//              val discountConfig = (config.type as SubscriptionType.Discount).discountBlockConfig
//              // Only base discount blocks or tablets get the padding and scroll inset; otherwise
//              // only selectedPosition changes.
//              if (discountConfig is DiscountBlockConfig.Base || context.isTablet()) {
//                  val contentContainer = binding.contentContainer
//                  contentContainer.setPadding(
//                      contentContainer.paddingLeft,
//                      section.selectedPosition,
//                      contentContainer.paddingRight,
//                      contentContainer.paddingBottom
//                  )
//                  binding.scrollView.topInset = top
//              }
//          }
            else -> Unit
        }
    }
}
