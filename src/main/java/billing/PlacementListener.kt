/*
 * Reports whether in-house placements are available; a banner being shown goes through
 * onPlacementShown, which does nothing unless overridden.
 */
package billing

import android.app.Activity

fun interface InHouseConfiguration {
    fun isAvailable(): Boolean

    fun onBannerShown(activity: Activity) = onPlacementShown(activity, "SubscriptionBanner")

    fun onPlacementShown(activity: Activity, placement: String) = Unit
}
