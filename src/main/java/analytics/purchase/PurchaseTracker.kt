/*
 * Starts the AppsFlyer SDK and a Google Play purchase client that logs subscriptions and in-app
 * purchases automatically.
 */
package analytics.purchase

import android.content.Context
import app.activity.ActivityHolder
import com.appsflyer.AppsFlyerLib
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store

class PurchaseTracker(
    private val context: Context,
    private val currentActivityProvider: ActivityHolder,
) : CurrencySettings {

    private val purchaseClient =
        PurchaseClient.Builder(context, Store.GOOGLE)
            .logSubscriptions(true)
            .autoLogInApps(true)
            .build()

    fun start(context: Context) {
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.start(context)
        // The client is built with the tracker, but observing starts only here, after the SDK
        // starts with the passed context.
        purchaseClient.startObservingTransactions()
    }
}
