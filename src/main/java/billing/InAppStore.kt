/*
 * Abstracts a purchase client. Callers connect with a listener and check isReady, then read the
 * products and their prices or launch a purchase flow from an activity.
 */
package billing

import android.app.Activity
import billing.purchase.ProductInfo
import purchase.ProductPrice

/**
 * The in-app purchase client: the store's products, their prices, the user's purchase status and
 * the purchase flow.
 */
interface InAppStore {
    fun getProducts(): List<ProductInfo>

    fun getProductInfo(product: ProductInfo): ProductPrice?

    /**
     * 1: nothing handled and no stored paid status; 2: remove-ads only; 3: premium only; 4: both;
     * 5: neither.
     */
    fun getPurchaseStatus(): Int

    /**
     * The listener given here is the one the client reports its errors and purchase updates
     * through.
     */
    fun connect(listener: PurchaseClientListener)

    fun launchPurchaseFlow(activity: Activity, product: ProductInfo)

    fun isReady(): Boolean
}
