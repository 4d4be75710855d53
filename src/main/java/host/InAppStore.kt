package host

import app.inapp.InAppController
import billing.InHouseConfiguration

/**
 * In-house placements (subscription banners) are offered while the user does not own pro.
 */
class InAppStore(private val inAppController: InAppController) : InHouseConfiguration {
    override fun isAvailable(): Boolean = !inAppController.isPro()
}
