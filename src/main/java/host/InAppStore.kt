/*
 * Adapts InAppController to InHouseConfiguration. Availability is the inverse of isPro, and a
 * shown placement starts the controller's flow with the activity and the placement name.
 */
package host

import android.app.Activity
import app.inapp.InAppController
import billing.InHouseConfiguration

/**
 * In-house placements (subscription banners) are offered while the user does not own pro.
 */
class InAppStore(private val inAppController: InAppController) : InHouseConfiguration {
    override fun isAvailable(): Boolean = !inAppController.isPro()

    /** An in-house placement (the subscription banner) opens the subscription screen. */
    override fun onPlacementShown(activity: Activity, placement: String) = inAppController.start(activity, placement)
}
