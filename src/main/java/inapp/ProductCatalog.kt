/*
 * Declares each store product id once, together with its kind: a weekly, monthly or annual
 * subscription, or a one-time purchase.
 */
package inapp

import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * The products sold in the app: the premium subscriptions and the remove-ads purchase.
 */
object ProductCatalog {
    val weekly = Product.Subscription.Weekly("premium_weekly")
    val monthly = Product.Subscription.Monthly("premium_monthly")
    val yearly = Product.Subscription.Annual("premium_yearly")
    val removeAds = Product.Purchase("remove_ads")

    /**
     * The list keeps this order, and a new product must be added here as well as declared above.
     */
    val products: List<Product> = listOf(weekly, monthly, yearly, removeAds)
}
