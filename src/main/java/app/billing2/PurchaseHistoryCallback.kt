/*
 * Lets a coroutine suspend on the billing library's purchase-history query: the listener resumes
 * the waiting continuation with one result object pairing the response with its records.
 */
package app.billing2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * The purchase-history answer: the result and the records, if any.
 */
data class PurchaseHistoryResult(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?
)

/**
 * Resumes the waiting coroutine with the store's purchase-history answer.
 */
class PurchaseHistoryCallback(
    private val continuation: CancellableContinuation<PurchaseHistoryResult>
) : PurchaseHistoryResponseListener {
    /**
     * The records may be null; they are passed on unchanged for the caller to check.
     */
    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        records: List<PurchaseHistoryRecord>?
    ) {
        // Skips a continuation that is already cancelled or resumed, so only the first answer is
        // delivered.
        if (continuation.isActive) {
            continuation.resume(PurchaseHistoryResult(billingResult, records))
        }
    }
}
