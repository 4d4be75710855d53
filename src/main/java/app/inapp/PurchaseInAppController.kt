package app.inapp

import android.app.Activity
import billing.PurchaseStatusManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The purchase state as the purchase status manager's client reports it: pro is a handled
 * premium subscription (status 3, or 4 with remove-ads).
 */
class PurchaseInAppController : InAppController {
    override val events: Flow<Any> = MutableSharedFlow()

    override var isBannerVisible: Boolean = false

    override fun isPro(): Boolean {
        val status = PurchaseStatusManager.instance?.client?.getPurchaseStatus()
        return status == 3 || status == 4
    }

    /**
     * Reports the placement to the in-house configuration; the subscription screen itself is not
     * in the build yet.
     */
    override fun showInAppPromo(activity: Activity, placement: String) {
        PurchaseStatusManager.instance?.configuration?.onPlacementShown(activity, placement)
    }
}
