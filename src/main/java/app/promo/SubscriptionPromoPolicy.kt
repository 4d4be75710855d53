/*
 * Decides whether the subscription promo may appear, using version numbers read through the user
 * info tracker. A number kept in shared preferences spaces out the promo for updated installs. An
 * in-memory mark set by rememberCurrentVersion stops it from repeating at the same number within
 * this process.
 */
package app.promo

import android.content.Context
import app.activity.UserInfoProvider
import app.inapp.InAppController
import prefs.IntPreference

internal class SubscriptionPromoPolicy(
    context: Context,
    userInfoProvider: UserInfoProvider,
    private val inAppController: InAppController
) : PromoPolicy {
    private val userInfoProvider: UserInfoProvider = userInfoProvider

    private val sessionNumberStore =
        IntPreference(
            { "session_number_store" },
            context.getSharedPreferences(
                "subscription_promo",
                Context.MODE_PRIVATE
            )
        )

    private var sessionNumberOnUpdate by sessionNumberStore

    // Session in which the promo check was last remembered; -1 until then
    private var promoSessionNumber: Int = -1

    init {
        // The current number is stored only while the preference holds -1, so the first recorded
        // value survives later constructions.
        if (sessionNumberOnUpdate == -1) {
            sessionNumberOnUpdate = this.userInfoProvider.tracker.currentVersion()
        }
    }

    override fun rememberCurrentVersion() {
        promoSessionNumber = userInfoProvider.tracker.currentVersion()
    }

    override val shouldShowPromo: Boolean
        get() {
            if (inAppController.isBannerVisible) return false

            val isFreshInstall = userInfoProvider.tracker.previousVersion() == null
            val cutVersion = userInfoProvider.tracker.currentVersion()
            if (promoSessionNumber == cutVersion) {
                return false
            }

            if (isFreshInstall) {
                // For example, current numbers 8 or 32 show the promo, and 5 does not.
                return cutVersion in freshInstallVersions || cutVersion % 16 == 0
            } else {
                // For example, with a stored 10, a current 16 gives a delta of 6 and shows; a
                // current 42 gives 32, which passes the modulo check. A delta of 0 also passes
                // once the current number exceeds 16.
                val deltaVersion = cutVersion - sessionNumberOnUpdate
                return deltaVersion in updateVersionSteps
                        || cutVersion > 16 && deltaVersion % 16 == 0
            }
        }

    private companion object {
        private val freshInstallVersions: List<Int> = listOf(1, 2, 3, 8)
        private val updateVersionSteps: List<Int> = listOf(4, 6, 8)
    }
}
