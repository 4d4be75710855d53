package purchaseui

import billing.purchase.ProductInfo
import billing.purchase.PurchaseError
import billing.purchase.PurchaseListener
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity

/**
 * Closes the remove-ads screen as purchased once the store reports the purchase.
 */
class PurchaseStatusObserver(private val activity: PurchaseActivity) : PurchaseListener {
    override fun onPurchaseError(error: PurchaseError, message: String, flag: Boolean) = Unit

    override fun onPurchaseUpdated(productInfo: ProductInfo) {
        activity.purchased = true
        activity.finish()
    }

    override fun onPurchasesRestored(list: List<*>) = Unit
}
