/*
 * Keeps per-subscription records in preference storage under a fixed prefix followed by the SKU.
 * reportSubscriptionProgress stores the purchase time. Stopping resets that time, saves the last
 * currency and price, then logs a message when a logger is present.
 */
package com.zenrolio.foundation.applicationmanagement.market

import events.EventLogger
import storage.PreferenceStorageImpl

/**
 * Tracks the subscription cycle in its own preferences and reports to the logger.
 */
class MarketTracker(val storage: PreferenceStorageImpl, val logger: EventLogger?) {

    /** Remembers when the owned subscription was bought. */
    fun reportSubscriptionProgress(subscription: Product.Subscription, purchaseTime: Long) {
        storage.putLong("purchase_time${subscription.sku}", purchaseTime)
    }

    /** Stops tracking a subscription no longer owned, keeping its last known price. */
    fun stopTrackingAndCacheCurrentCycleInfo(subscription: Product.Subscription, priceCurrencyCode: String?, priceAmountMicros: Long?) {
        // A purchase time of 0 is what this class writes for a subscription no longer owned.
        storage.putLong("purchase_time${subscription.sku}", 0L)
        storage.putString("currency_code${subscription.sku}", priceCurrencyCode)
        // A missing price is stored as 0 micros.
        storage.putLong("price_micros${subscription.sku}", priceAmountMicros ?: 0L)
        logger?.logMessage("Subscription ${subscription.sku} is no longer owned")
    }
}
