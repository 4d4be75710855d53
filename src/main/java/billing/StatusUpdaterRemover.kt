/*
 * Runs when the lifecycle is destroyed and removes one listener from its manager's statusUpdaters;
 * the LifecycleOwner argument is not used.
 */
package billing

import androidx.lifecycle.LifecycleOwner
import billing.purchase.PurchaseListener

internal class StatusUpdaterRemover(
    val owner: PurchaseStatusManager,
    val statusUpdater: PurchaseListener
) : (LifecycleOwner) -> Unit {
    override fun invoke(it: LifecycleOwner) {
        owner.statusUpdaters.remove(statusUpdater)
    }
}
