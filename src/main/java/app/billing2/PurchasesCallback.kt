/*
 * Turns the owned-purchases query into a suspending call: the caller waits on a cancellable
 * continuation, and this listener resumes it with the response and purchase list wrapped together.
 */
package app.billing2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * The owned-purchases answer: the result and the purchases.
 */
data class PurchasesResult(
    val billingResult: BillingResult,
    val purchases: List<Purchase>
)

/**
 * Resumes the waiting coroutine with the store's owned-purchases answer.
 */
class PurchasesCallback(
    private val continuation: CancellableContinuation<PurchasesResult>
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // Resumes only while the continuation is still active, so a cancelled caller or a second
        // callback causes no resume.
        if (continuation.isActive) {
            continuation.resume(PurchasesResult(billingResult, purchases))
        }
    }
}
