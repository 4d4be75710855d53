/*
 * Turns the billing library's callback-style product query into a suspending call: the caller
 * suspends on a cancellable continuation, and this listener resumes it with both the result and
 * the list.
 */
package app.billing2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * The product-details answer: the result and the details, if any.
 */
data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetails: List<ProductDetails>?
)

/**
 * Resumes the waiting coroutine with the store's product-details answer.
 */
class ProductDetailsCallback(
    private val continuation: CancellableContinuation<ProductDetailsResult>
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>?) {
        // isActive is false once the continuation is cancelled or resumed, so a late or repeated
        // callback is ignored rather than resuming it twice.
        if (continuation.isActive) {
            continuation.resume(ProductDetailsResult(billingResult, productDetailsList))
        }
    }
}
