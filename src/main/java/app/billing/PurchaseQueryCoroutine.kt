/*
 * Runs one full sync with Google Play billing as a suspending extension on GooglePlayInAppStore.
 * It connects, fetches details for the configured one-time and subscription products, then fetches
 * owned purchases of both kinds and reconciles them with products already marked as handled. Each
 * Play Billing callback is turned into a suspension point through suspendCancellableCoroutine,
 * with a callback object that holds the continuation. The steps run strictly in order, and any
 * failed query returns early after reporting FailedToQuery, so later state such as removeAds and
 * acknowledgedPurchases keeps its previous value.
 */
package app.billing

import app.billing2.ProductDetailsCallback
import app.billing2.ProductDetailsResult
import app.billing2.PurchasesCallback
import app.billing2.PurchasesResult
import app.billing.GooglePlayInAppStore.Companion.log
import app.billing.GooglePlayInAppStore.Companion.queryPurchaseHistory
import app.billing.GooglePlayInAppStore.Companion.toPurchase
import app.billing3.BillingManager as BillingConnectionListener
import services.ServiceLocator
import billing.purchase.PurchaseError
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Coroutine-based implementation of purchase queries.
 * Handles querying product details and existing purchases from Google Play.
 */
internal suspend fun GooglePlayInAppStore.queryPurchases() {
    // Captured once so that both detail queries and the final reconciliation work from the same
    // product configuration.
    val configSkus = products

    // Connect to billing client
    val isConnected = suspendCancellableCoroutine { continuation: CancellableContinuation<Boolean> ->
        try {
            // The listener is handed the continuation, so the Boolean it resumes with becomes
            // isConnected and the coroutine stays suspended until then.
            billingClient().startConnection(BillingConnectionListener(this@queryPurchases, continuation))
        } catch (e: SecurityException) {
            // Resuming an already resumed or cancelled continuation would throw, so the fallback
            // false is only delivered while the continuation is still active.
            if (continuation.isActive) {
                continuation.resume(false)
            }
            ServiceLocator.getInstance().logger?.logError("RD-1423", e)
        }
    }
    // A failed connection ends the sync silently: unlike the query failures below, no error
    // reaches inAppPurchaseClientListener.
    if (!isConnected) {
        return
    }

    // Query in-app product details
    val inAppProductDetails = run {
        // Only Product.Purchase entries become INAPP queries, and the sku field supplies the Play
        // product id.
        val productList = configSkus.allProducts.filterIsInstance<Product.Purchase>().map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku.sku)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        // No request is sent when no one-time products are configured, and the step yields an
        // empty list.
        if (productList.isEmpty()) {
            emptyList()
        } else {
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            val result = suspendCancellableCoroutine { cont: CancellableContinuation<ProductDetailsResult> ->
                billingClient().queryProductDetailsAsync(queryProductDetailsParams, ProductDetailsCallback(cont))
            }
            if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // A null details list from a successful response is treated as no products.
                result.productDetails ?: emptyList()
            } else {
                inAppPurchaseClientListener.onPurchaseError(
                    PurchaseError.FailedToQuery,
                    "Failed to query product details",
                    false
                )
                log("Failed to query product details, resultCode: ${result.billingResult.responseCode}")
                // Because run is inline, this return leaves queryPurchases itself, skipping the
                // subscription query and leaving billingReady and productDetails unchanged.
                return
            }
        }
    }

    // Query subscription product details
    val subscriptionProductDetails = run {
        // Same as the in-app step, but only for Product.Subscription entries queried as SUBS.
        val productList = configSkus.allProducts.filterIsInstance<Product.Subscription>().map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku.sku)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        if (productList.isEmpty()) {
            emptyList()
        } else {
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            val result = suspendCancellableCoroutine { cont: CancellableContinuation<ProductDetailsResult> ->
                billingClient().queryProductDetailsAsync(queryProductDetailsParams, ProductDetailsCallback(cont))
            }
            if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                result.productDetails ?: emptyList()
            } else {
                inAppPurchaseClientListener.onPurchaseError(
                    PurchaseError.FailedToQuery,
                    "Failed to query product details",
                    false
                )
                log("Failed to query product details, resultCode: ${result.billingResult.responseCode}")
                return
            }
        }
    }

    // Combine and index product details
    val combinedProductDetails = (inAppProductDetails + subscriptionProductDetails).toSet()
    // Cleared before refilling so that products missing from this response lose their old details;
    // entries whose productId findProduct cannot map are dropped.
    productDetails.clear()
    combinedProductDetails.forEach { productDetailsInfo ->
        findProduct(productDetailsInfo.productId)?.let { sku ->
            this.productDetails[sku] = productDetailsInfo
        }
    }
    
    // Set only after both detail queries succeed, and before the purchase queries, so it stays
    // true even if those later fail.
    billingReady = true
    
    // Query existing in-app purchases, acknowledging them where needed
    val inAppPurchases = run {
        val result = suspendCancellableCoroutine { cont: CancellableContinuation<PurchasesResult> ->
            val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            billingClient().queryPurchasesAsync(queryPurchasesParams, PurchasesCallback(cont))
        }
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Unacknowledged purchases are passed to acknowledgePurchase before being recorded.
            result.purchases.forEach { purchase ->
                if (!purchase.isAcknowledged) {
                    acknowledgePurchase(purchase)
                }
                // One purchase can cover several product ids; each id that maps to a configured
                // Product.Purchase gets the same converted record, and other ids are skipped.
                purchase.products.forEach { productId ->
                    val sku = findProduct(productId)
                    if (sku is Product.Purchase) {
                        inAppPurchaseData[sku] = toPurchase(this, purchase)
                    }
                }
            }
            // The raw purchases are kept for building removeAds and the owned id list.
            result.purchases
        } else {
            inAppPurchaseClientListener.onPurchaseError(
                PurchaseError.FailedToQuery,
                "Failed to query purchase details",
                false
            )
            log("Failed to query purchases, resultCode: ${result.billingResult.responseCode}")
            return
        }
    }

    // Query existing subscriptions, acknowledging them and updating their tracking
    val subscriptionPurchases = run {
        val result = suspendCancellableCoroutine { cont: CancellableContinuation<PurchasesResult> ->
            val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            billingClient().queryPurchasesAsync(queryPurchasesParams, PurchasesCallback(cont))
        }
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            result.purchases.forEach { purchase ->
                if (!purchase.isAcknowledged) {
                    acknowledgePurchase(purchase)
                }
                purchase.products.forEach { productId ->
                    val sku = findProduct(productId)
                    // Only ids mapping to a Product.Subscription are reported, passing the
                    // purchase time in epoch milliseconds.
                    if (sku is Product.Subscription) {
                        val subscriptionManager = marketTracker
                        val purchaseTime = purchase.purchaseTime
                        subscriptionManager.reportSubscriptionProgress(sku, purchaseTime)
                    }
                }
            }
            result.purchases
        } else {
            inAppPurchaseClientListener.onPurchaseError(
                PurchaseError.FailedToQuery,
                "Failed to query purchase details",
                false
            )
            log("Failed to query purchases, resultCode: ${result.billingResult.responseCode}")
            return
        }
    }

    // Query additional owned product ids when enabled
    val historySkus = if (useCache) {
        // With caching on, a null history result aborts the sync before removeAds and
        // reconciliation. With caching off, only current purchases count as owned.
        queryPurchaseHistory(this) ?: return
    } else {
        emptySet()
    }

    run {
        // Convert purchases to purchase info
        removeAds = inAppPurchases.map { toPurchase(this, it) } + subscriptionPurchases.map { toPurchase(this, it) }

        // Duplicates are not removed, so an id present both in current purchases and in history
        // appears twice in the list later passed to markPurchases.
        val allOwnProductIds = inAppPurchases.flatMap { it.products } + subscriptionPurchases.flatMap { it.products } + historySkus

        // Drop acquired products that are no longer owned
        configSkus.allProducts.forEach { sku ->
            if (storage.isPurchaseHandled(sku) && sku.sku !in allOwnProductIds) {
                // Reached for a product that storage reports as handled but that appears in no
                // owned source. For example, a handled subscription missing from both the SUBS
                // results and the history stops being tracked here.
                if (sku is Product.Subscription) {
                    val subscriptionManager = marketTracker
                    
                    // The current price is taken from the fetched details for caching; when no
                    // details exist, both the currency and the price are passed as null.
                    val info = getProductInfo(sku)
                    val priceCurrencyCode = info?.currencyCode
                    val priceAmountMicros = info?.priceMicros
                    
                    subscriptionManager.stopTrackingAndCacheCurrentCycleInfo(
                        subscription = sku,
                        priceCurrencyCode = priceCurrencyCode,
                        priceAmountMicros = priceAmountMicros
                    )
                    
                    // Set for every lost subscription and never reset in this function.
                    preferences.wasSubCanceled = true
                }
                // Runs for lost products of both kinds, so a revoked one-time product is also
                // removed from the acknowledged set.
                acknowledgedPurchases.remove(sku.sku)
            }
        }

        // Notify the listener about available products and owned product ids
        inAppPurchaseClientListener.markPurchases(
            productsList = productDetails.keys.toList(),
            purchases = allOwnProductIds.toList()
        )
    }
}
