package app.inapp

import android.app.Activity
import kotlinx.coroutines.flow.Flow

/**
 * The app's purchase state and its subscription promo, as the screens use them.
 */
interface InAppController {
    /** In-app events (purchase state changes) for the main screen. */
    val events: Flow<Any>

    /** True while a subscription banner is on screen, so the launch promo is not shown too. */
    val isBannerVisible: Boolean

    /** True when the user owns premium. */
    fun isPro(): Boolean

    /** Opens the subscription promo for the given placement. */
    fun showInAppPromo(activity: Activity, placement: String)

    /** Opens the subscription screen for the given placement. */
    fun start(activity: Activity, placement: String)
}
