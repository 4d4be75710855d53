/*
 * Bridges purchase-client callbacks to a PurchaseStatusManager. Errors are fanned out to its
 * status updaters, and purchases are first recorded in its storage and then announced.
 */
package billing

import billing.purchase.ProductInfo
import billing.purchase.PurchaseError

/**
 * Receives the purchase client's errors and hands them to the status manager's listeners.
 */
class PurchaseClientListener(private val manager: PurchaseStatusManager) {
    fun onPurchaseError(error: PurchaseError, message: String, flag: Boolean) {
        // A connection failure also sets the manager's failed flag before any listener hears of
        // it.
        if (error == PurchaseError.FailedToConnect) {
            manager.failed = true
        }
        manager.statusUpdaters.forEach { it.onPurchaseError(error, message, flag) }
    }

    /** Records a purchased product and announces it to the listeners. */
    fun onPurchaseUpdated(product: ProductInfo) {
        manager.storage.handlePurchase(product)
        manager.statusUpdaters.forEach { it.onPurchaseUpdated(product) }
    }

    /** Records the owned products and hands the store's products to the listeners. */
    fun markPurchases(productsList: List<ProductInfo>, purchases: List<String>) {
        // Only products whose id appears in purchases are recorded. For example, products a and b
        // with purchases [b] record b alone. Publishing happens even when nothing matched.
        productsList.filter { it.id in purchases }.forEach(manager.storage::handlePurchase)
        manager.publishProducts(manager.statusUpdaters)
    }
}
