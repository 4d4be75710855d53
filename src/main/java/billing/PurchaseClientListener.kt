package billing

import billing.purchase.PurchaseError

/**
 * Receives the purchase client's errors and hands them to the status manager's listeners.
 */
class PurchaseClientListener(private val manager: PurchaseStatusManager) {
    fun onPurchaseError(error: PurchaseError, message: String, flag: Boolean) {
        if (error == PurchaseError.FailedToConnect) {
            manager.failed = true
        }
        manager.statusUpdaters.forEach { it.onPurchaseError(error, message, flag) }
    }
}
