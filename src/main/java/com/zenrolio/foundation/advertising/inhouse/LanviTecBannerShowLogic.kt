/*
 * Chooses the next in-house banner in a cycle: the subscribe banner first, then a promotion of
 * another app from the current priority group, then the purchase banner, then nothing. Progress is
 * kept in InHouseSettings flags that each pass sets or resets, so successive calls rotate through
 * the banners. Overridable checks for exclusion, installation, localization and own package feed a
 * filter chain that picks the candidate apps.
 */
package com.zenrolio.foundation.advertising.inhouse

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.lanvitec.LocaleStrings
import app.device.DeviceInfo
import ua.InHouseConfiguration

internal open class LanviTecBannerShowLogic @JvmOverloads constructor(
    private val context: Context,
    private val inHouseConfiguration: InHouseConfiguration,
    private val settings: InHouseSettings = InHouseSettings(),
) {
    /**
     * Resets the per-cycle flags so the next call can start again from the subscribe banner.
     */
    private fun clearSettings() {
        settings.subscribeBannerWasShown = false
        settings.lanviTecBannerWasShown = false
    }

    open fun isApplicationInstalled(app: LanviTecBannerApp): Boolean {
        // A NameNotFoundException means the package is not installed.
        val info: ApplicationInfo? = try {
            context.packageManager.getApplicationInfo(app.zenrolioApp.packageName, 0)
        } catch (ignored: PackageManager.NameNotFoundException) {
            null
        }
        return info != null
    }

    open fun isLocalized(app: LanviTecBannerApp): Boolean {
        // Both the title and the description strings must be localized for the app to qualify.
        return LocaleStrings.isLocalized(context, app.titleResId) && LocaleStrings.isLocalized(context, app.descriptionResId)
    }

    open fun isAppExcluded(app: LanviTecBannerApp): Boolean {
        return InHouseAdProvider.isAppExcluded(app)
    }

    open fun getThisAppPackageName(): String {
        return context.applicationContext.packageName
    }

    private fun selectBannerToShowInternal(): BannerToShow {
        if (shouldShowSubscribeBanner()) {
            settings.subscribeBannerWasShown = true
            return BannerToShow.Subscribe
        }

        if (!settings.lanviTecBannerWasShown) {
            val thisAppPackage = getThisAppPackageName()
            val candidateApps =
                LanviTecBannerApp.entries
                    .asSequence()
                    .filter { isNotExcludedFilter(this, it) }
                    .filter { isNotAlreadyPromoted(this, it) }
                    .filter { isNotInstalled(this, it) }
                    .filter { isLocalizedFilter(this, it) }
                    .filter { isDifferentPackage(thisAppPackage, it) }
                    .toList()
            val priorityGroup: InHouseAppPriority = settings.inHouseBannerPriorityGroup
            // Only candidates in the settings' current priority group compete, and one of them is
            // picked at random.
            val appsInPriorityGroup = candidateApps.filter { app -> app.priority == priorityGroup }
            val selectedApp = appsInPriorityGroup.randomOrNull()

            if (selectedApp != null) {
                settings.lanviTecBannerWasShown = true
                // With a single candidate left, the group is used up, so the promoted marks are
                // cleared and the group updated. Otherwise the pick is marked and gets filtered
                // out next time. For example, with candidates A and B, A is picked and marked, and
                // the next pass finds only B.
                if (appsInPriorityGroup.size == 1) {
                    settings.clearAllAppWasPromoted()
                    settings.updatePriorityGroup()
                } else {
                    settings.setAppWasPromoted(selectedApp)
                }
                // Without an upgrade banner to follow, the cycle ends here and the flags reset.
                if (shouldShowUpgradeBanner().not()) {
                    clearSettings()
                }
                return BannerToShow.Promote(selectedApp)
            } else {
                // An empty group also clears the marks and updates the group, then falls through
                // to the purchase check.
                settings.clearAllAppWasPromoted()
                settings.updatePriorityGroup()
            }
        }

        if (shouldShowUpgradeBanner()) {
            clearSettings()
            return BannerToShow.Purchase
        }

        clearSettings()
        return BannerToShow.Nothing
    }

    private fun shouldShowUpgradeBanner(): Boolean {
        return !DeviceInfo.seenDevices.contains(DeviceInfo.currentDevice) && inHouseConfiguration.upgradeBannerConfiguration != null
    }

    private fun shouldShowSubscribeBanner(): Boolean {
        return !DeviceInfo.seenDevices.contains(DeviceInfo.currentDevice) && inHouseConfiguration.subscriptionBannerConfiguration != null && !settings.subscribeBannerWasShown
    }

    /**
     * A Nothing result from the first pass has already reset the flags, so one more pass starts a
     * new cycle. For example, if both banners were shown earlier and there is no upgrade config,
     * the retry yields Subscribe when the subscribe check passes.
     */
    fun selectBannerToShow(): BannerToShow {
        val result = selectBannerToShowInternal()
        return if (result is BannerToShow.Nothing) selectBannerToShowInternal() else result
    }

    companion object {
        /**
         * The filters take the logic instance so they call its overridable checks, and
         * isDifferentPackage keeps the running app from promoting itself.
         */
        private fun isDifferentPackage(s: String, it: LanviTecBannerApp): Boolean = it.zenrolioApp.packageName != s

        private fun isNotExcludedFilter(logic: LanviTecBannerShowLogic, it: LanviTecBannerApp): Boolean = !logic.isAppExcluded(it)

        private fun isNotInstalled(logic: LanviTecBannerShowLogic, it: LanviTecBannerApp): Boolean = !logic.isApplicationInstalled(it)

        private fun isLocalizedFilter(logic: LanviTecBannerShowLogic, it: LanviTecBannerApp): Boolean = logic.isLocalized(it)

        private fun isNotAlreadyPromoted(logic: LanviTecBannerShowLogic, it: LanviTecBannerApp): Boolean = !logic.settings.getAppWasPromoted(it)
    }
}
