/*
 * A null-object purchase client: it reports no products, no prices and status 1, is never ready,
 * and ignores connect and purchase requests, so its listener is never called.
 */
package billing

import android.app.Activity
import billing.purchase.ProductInfo
import purchase.ProductPrice

/**
 * A client with no products: it is never ready and nothing can be bought.
 */
class NoPurchases : InAppStore {
    override fun getProducts(): List<ProductInfo> = emptyList()

    override fun getProductInfo(product: ProductInfo): ProductPrice? = null

    override fun getPurchaseStatus(): Int = 1

    override fun connect(listener: PurchaseClientListener) = Unit

    override fun launchPurchaseFlow(activity: Activity, product: ProductInfo) = Unit

    override fun isReady(): Boolean = false
}
