/*
 * Keeps an in-memory set of handled purchase ids that lasts only for the process. Every product is
 * accepted, and adding the same id twice leaves a single entry.
 */
package billing.purchase

import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * Keeps the products whose purchases were handled in this process.
 */
class PurchaseStorage : PurchaseObserver {
    private val handled = LinkedHashSet<String>()

    /**
     * A market Product is recorded through the same path as any ProductInfo.
     */
    override fun handleProduct(product: Product) = handlePurchase(product)

    override fun handlePurchase(productInfo: ProductInfo) {
        handled.add(productInfo.id)
    }

    override fun canHandlePurchase(productInfo: ProductInfo): Boolean = true

    override fun isPurchaseHandled(productInfo: ProductInfo): Boolean = productInfo.id in handled
}
