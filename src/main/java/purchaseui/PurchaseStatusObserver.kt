/*
 * Updates a PurchaseActivity's fields and views from billing callbacks.
 */
package purchaseui

import billing.purchase.ProductInfo
import billing.purchase.PurchaseError
import billing.purchase.PurchaseListener
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import purchase.ProductPrice

/**
 * Shows the remove-ads product's price from the store and closes the screen as purchased once the
 * store reports the purchase.
 */
class PurchaseStatusObserver(private val activity: PurchaseActivity) : PurchaseListener {
    override fun onPurchaseError(error: PurchaseError, message: String, flag: Boolean) = Unit

    override fun onPurchaseUpdated(productInfo: ProductInfo) {
        // Set before finish, so it is already true while the activity closes.
        activity.purchased = true
        activity.finish()
    }

    override fun onPurchasesRestored(list: List<*>) {
        // Keeps only the ProductPrice items and matches them against the configured product's id.
        // With no match, the price label stays as it was.
        list.filterIsInstance<ProductPrice>().firstOrNull { it.id == activity.purchaseConfig.product.id }
            ?.let { activity.binding.price.text = it.formattedPrice }
    }
}
