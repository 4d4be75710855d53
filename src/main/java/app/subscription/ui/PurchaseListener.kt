/*
 * Routes billing purchase callbacks to one of two owners, chosen by fragmentKey: key 0 treats the
 * owner as a SubscriptionActivity, and any other key treats it as a BannerController. For an
 * activity, both product available and purchase updated call onPurchaseComplete, while product
 * loaded forwards the product to onProductPurchased. For a banner owner, those three callbacks all
 * call f0.c.g(null, f0.a()).
 */
package app.subscription.ui

import ads.BannerController
import billing.purchase.ProductInfo
import billing.purchase.PurchaseError
import com.zenrolio.foundation.applicationmanagement.market.Product

class PurchaseListener(
    val fragment: Any,
    val fragmentKey: Int,
) : billing.purchase.PurchaseListener {
    override fun onProductAvailable(product: Product) {
        when (fragmentKey) {
            0 -> (fragment as SubscriptionActivity).onPurchaseComplete()

            else -> {
                val f0 = fragment as BannerController
                f0.c.g(null, f0.a())
            }
        }
    }

    override fun onProductLoaded(product: Product) {
        when (fragmentKey) {
            0 -> (fragment as SubscriptionActivity).onProductPurchased(product)
            else -> {
                val f0 = fragment as BannerController
                f0.c.g(null, f0.a())
            }
        }
    }

    override fun onPurchaseError(errorType: PurchaseError, message: String, canRetry: Boolean) {
        when (fragmentKey) {
            0 -> {}
            else -> {}
        }
    }

    override fun onPurchasesRestored(skus: List<String>) {
        when (fragmentKey) {
            0 -> {
                fragment as SubscriptionActivity
            }
            else -> {}
        }
    }

    override fun onPurchaseUpdated(product: ProductInfo) {
        when (fragmentKey) {
            0 -> (fragment as SubscriptionActivity).onPurchaseComplete()

            else -> {
                val f0 = fragment as BannerController
                f0.c.g(null, f0.a())
            }
        }
    }
}
