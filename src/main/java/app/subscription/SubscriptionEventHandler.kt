/*
 * Connects the purchase client's callbacks to the subscription view model. Restored prices are
 * joined with the client's product list into offerings, which then refresh the UI state. Errors
 * are forwarded unchanged, and only an update for the pending product completes the purchase.
 */
package app.subscription

import billing.PurchaseStatusManager
import billing.purchase.ProductInfo
import billing.purchase.PurchaseError
import billing.purchase.PurchaseListener
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel
import com.zenrolio.foundation.applicationmanagement.market.Product
import purchase.ProductPrice

/**
 * The subscription screen's purchase listener: the store's prices become the view model's
 * offerings and plans, its errors go to the view model's error path, and a purchase of the
 * product bought here marks the screen purchased. isReady and startTime are the store's readiness
 * and the clock when the screen started.
 */
internal class SubscriptionEventHandler(
    private val fragment: SubscriptionFragment,
    val isReady: Boolean,
    val startTime: Long,
) : PurchaseListener {

    override fun onPurchasesRestored(list: List<*>) {
        // Entries that are not ProductPrice are dropped before matching.
        val prices = list.filterIsInstance<ProductPrice>()
        val viewModel = fragment.viewModel
        // The offerings follow the client's product order. A product with no price of the same id
        // is left out. For example, prices for weekly and yearly against products weekly, monthly
        // and yearly give two offerings. With duplicate price ids, the first one wins.
        viewModel.offerings = PurchaseStatusManager.requireInstance().client.getProducts()
            .filterIsInstance<Product>()
            .mapNotNull { product ->
                prices.find { it.id == product.id }?.let {
                    SubscriptionViewModel.ProductOffering(product, it.trialDays, it.formattedPrice, it.priceMicros)
                }
            }
        // Re-sends the current purchasing flag so the new offerings show without changing that
        // state.
        viewModel.updateState(viewModel.uiState.value.isPurchasing)
    }

    override fun onPurchaseError(error: PurchaseError, message: String?, flag: Boolean) {
        fragment.viewModel.onError(error, message, flag)
    }

    override fun onPurchaseUpdated(productInfo: ProductInfo) {
        val viewModel = fragment.viewModel
        // Updates for any other product id are ignored.
        if (productInfo.id == viewModel.pendingProduct?.id) {
            viewModel.onPurchased()
        }
    }
}
