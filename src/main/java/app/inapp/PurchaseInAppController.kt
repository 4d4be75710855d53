/*
 * Answers isPro by querying the purchase status manager on every call, with nothing cached. Both
 * the launch promo and direct upgrade requests go to the same subscription activity. start builds
 * a standard subscription type from the catalog's three products and a single no-ads feature row.
 * It then wraps that type with the caller's placement in a SubscriptionConfig, applies the theme
 * and launches the activity from the given activity.
 */
package app.inapp

import android.app.Activity
import billing.PurchaseStatusManager
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import com.zenrolio.foundation.android.userinteraction.subscription.model.DefaultTitleProvider
import com.zenrolio.foundation.android.userinteraction.subscription.model.Feature
import com.zenrolio.foundation.android.userinteraction.subscription.model.Features
import com.zenrolio.foundation.android.userinteraction.subscription.model.FeaturesConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.Products
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductsConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import inapp.ProductCatalog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The purchase state as the purchase status manager's client reports it: pro is a handled
 * premium subscription (status 3, or 4 with remove-ads).
 */
class PurchaseInAppController : InAppController {
    /**
     * A shared flow exposed only as Flow, so collectors cannot emit into it through the interface.
     */
    override val events: Flow<Any> = MutableSharedFlow()

    /**
     * Starts false and is writable here, although the interface exposes it read-only.
     */
    override var isBannerVisible: Boolean = false

    override fun isPro(): Boolean {
        val status = PurchaseStatusManager.instance?.client?.getPurchaseStatus()
        // A missing manager or client gives a null status, which equals neither value, so isPro is
        // then false.
        return status == 3 || status == 4
    }

    /** The launch promo opens the subscription screen for its placement. */
    override fun showInAppPromo(activity: Activity, placement: String) = start(activity, placement)

    /**
     * Opens the subscription screen: the catalog's weekly, monthly (selected) and yearly plans and
     * what premium brings.
     */
    override fun start(activity: Activity, placement: String) {
        // Standard type: the three catalog products in one products config, plus one static
        // feature row with a check icon, title and summary.
        val type = SubscriptionType.Standard(
            title = DefaultTitleProvider(R.string.subscription_get_premium),
            productsConfig = ProductsConfig.Standard(
                Products.Standard.create(ProductCatalog.weekly, ProductCatalog.monthly, ProductCatalog.yearly)
            ),
            featuresConfig = FeaturesConfig(
                Features.Static(listOf(Feature(R.drawable.ic_check_redist, R.string.purchase_no_ads, R.string.purchase_no_ads_summary)))
            ),
        )
        val builder = SubscriptionConfig.Builder(placement, type)
        // Applied before build so the theme is part of the config the activity receives.
        builder.useAiCalculatorTheme()
        // The placement passed in travels inside the built config, so each caller's placement
        // reaches the subscription screen.
        SubscriptionActivity.start(activity, builder.build())
    }
}
