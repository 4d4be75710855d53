package layout

import app.billing.hasPremium
import app.inapp.InAppController

/**
 * Layout rules that depend on the user's purchase.
 */
object LazyFactory {
    /** The bottom inset is left to the ad banner below the content while the user has no premium. */
    fun isInsetIgnored(inAppController: InAppController): Boolean = !inAppController.hasPremium()
}
