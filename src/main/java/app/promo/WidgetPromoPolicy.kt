/*
 * Decides whether to show the widget promo, keeping a shown flag in shared preferences so that
 * markShown ends it across launches.
 */
package app.promo

import android.content.Context
import app.activity.UserInfoProvider
import util.ViewFinder

internal class WidgetPromoPolicy(
    context: Context,
    private val userInfoProvider: UserInfoProvider,
) : WidgetPromoContract {

    private val shownPreference =
        ViewFinder.booleanPreference(
            preferences =
                context.getSharedPreferences(
                    "widgets",
                    Context.MODE_PRIVATE
                ),
            key = { "is_widget_promo_shown" }
        )

    private var shown: Boolean by shownPreference

    override fun markShown() {
        shown = true
    }

    override fun shouldShow(): Boolean {
        if (shown) return false
        val prevVersion = userInfoProvider.tracker.previousVersion()
        // A fresh install has no previous version and never qualifies. Only upgrades from a
        // version ordered below the literal do.
        return prevVersion != null && prevVersion < "3.0.2"
    }
}
