/*
 * Builds the debug settings screen from the shared DebugMenu registry. When the class is first
 * loaded, its companion init registers switches and actions in that registry, and each switch
 * listener copies its Boolean into a DebugMenu flag. Each call to onCreatePreferences walks
 * DebugMenu.itemsByCategory and turns each switch into a keyed SwitchPreferenceCompat and each
 * text item into a plain clickable Preference, grouped under category headers. User changes and
 * clicks pass through the companion helpers, which hand them to the item's own listener together
 * with the host activity.
 */
package com.zenrolio.foundation.android.debug

import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreferenceCompat
import app.core.App
import app.debug.menu.DebugMenu
import app.debug.menu.SwitchItem
import app.debug.menu.Text as TextItem
import app.core2.RoomDatabaseRef
import app.toast.AppOpenAdManager

@Keep
class DebugMenuFragment : PreferenceFragmentCompat() {

    companion object {
        /**
         * Runs the item's change listener, if it has one, with the host activity and the new
         * value. It then returns true, so the switch accepts and stores the change whether or not
         * a listener exists.
         */
        private fun switchChangeListener(
            item: SwitchItem,
            fragment: DebugMenuFragment,
            preference: Preference,
            newValue: Any?
        ): Boolean {
            item.changeListener?.let { it.onPreferenceChange(fragment.requireActivity(), newValue!!) }
            return true
        }

        /**
         * Works like the switch helper for text items: the click is passed on with the host
         * activity and is reported as handled by returning true.
         */
        private fun textClickListener(
            item: TextItem,
            fragment: DebugMenuFragment,
            preference: Preference,
            clicked: Preference
        ): Boolean {
            item.clickListener?.let { it.onPreferenceClick(fragment.requireActivity(), preference) }
            return true
        }

        @JvmField
        val supportedLocales = arrayOf(
            "none", "af", "ar", "be", "bg", "ca", "cs", "da", "de", "el", "es", "et", "fa",
            "fi", "fr", "hi", "hr", "hu", "in", "it", "iw", "ja", "ko", "lt", "lv", "ms",
            "nb", "nl", "pl", "pt", "ro", "ru", "sk", "sl", "sr", "sv", "th", "tl", "tr",
            "uk", "vi", "zh_cn", "zh_tw"
        )

        /**
         * Companion init runs once per process, when the class is first initialized, so these
         * entries are registered a single time no matter how many fragments are created.
         */
        init {
            // The listener receives the switch's Boolean state and copies it into a DebugMenu
            // flag, so the flag follows the switch from the moment it is toggled.
            DebugMenu.addItem(DebugMenu.loggingCategory, "Show events toast", key = "PREF_DEBUG_MENU_EVENTS_TOAST", listener = { _, value ->
                DebugMenu.eventsToastPref = value as Boolean
            })
            DebugMenu.addAction(DebugMenu.loggingCategory, "Show session events") { activity, _ ->
                activity.startActivity(Intent(activity, DebugEventsActivity::class.java))
            }
            DebugMenu.addItem(DebugMenu.performanceCategory, "Show startup performance toast", key = "PREF_DEBUG_MENU_STARTUP_TOAST", listener = { _, value ->
                DebugMenu.startupToastPref = value as Boolean
            })
            DebugMenu.addItem(DebugMenu.performanceCategory, "Show ads stack initialization toast", key = "PREF_DEBUG_MENU_STARTUP_ADS", listener = { _, value ->
                DebugMenu.startupAdsPref = value as Boolean
            })
            // The summary is built once at registration, so it shows the launch count from that
            // moment.
            DebugMenu.addAction(
                DebugMenu.performanceCategory,
                "Increment session counter",
                "Current session count: ${App.getInstance().appLifecycleTracker.launchCount()}"
            ) { _, _ ->
            }
            DebugMenu.addItem(DebugMenu.adsCategory, "Show test banner ads", key = "DEBUG_MENU_TEST_BANNER_ADS", listener = { _, value ->
                DebugMenu.testBannerAdsPref = value as Boolean
            })
            DebugMenu.addItem(DebugMenu.adsCategory, "Show test interstitial ads", key = "DEBUG_MENU_TEST_INTERSTITIAL_ADS", listener = { _, value ->
                DebugMenu.testInterstitialAds = value as Boolean
            })
            DebugMenu.addItem(DebugMenu.adsCategory, "Show test rewarded ads", key = "DEBUG_MENU_TEST_REWARDED_ADS", listener = { _, value ->
                DebugMenu.testRewardedAds = value as Boolean
            })
            DebugMenu.addItem(DebugMenu.adsCategory, "Show test native ads", key = "DEBUG_MENU_TEST_NATIVE_ADS", listener = { _, value ->
                DebugMenu.testNativeAdsPref = value as Boolean
            })
            DebugMenu.addItem(DebugMenu.adsCategory, "Show test AppOpen ads", key = "DEBUG_MENU_TEST_APPOPEN_ADS", listener = { _, value ->
                DebugMenu.testAppOpenAdsPref = value as Boolean
            })
            // The app-open ad manager adds its own items ("Show AppOpen") when first touched.
            AppOpenAdManager.isDebugOverrideEnabled()
            DebugMenu.addItem(
                DebugMenu.adsCategory,
                "Test Cross promo banner",
                "Turn off the internet, otherwise real Ad would replace cross promo",
                "DEBUG_MENU_TEST_LANVITEC_BANNER_ADS"
            ) { _, value ->
                DebugMenu.testLanviTecBannerPref = value as Boolean
            }
            DebugMenu.addAction(DebugMenu.localizationCategory, "Override locale", action = RoomDatabaseRef(10))
        }
    }

    /**
     * Setting the key makes the preference library persist the switch state in shared preferences
     * under that key, so the state comes back when the screen is rebuilt. No icon space is
     * reserved, so titles sit flush left.
     */
    private fun createSwitchPreference(item: SwitchItem): Preference {
        val preference = SwitchPreferenceCompat(requireContext())
        preference.title = item.title
        preference.summary = item.summary
        preference.key = item.key
        preference.isIconSpaceReserved = false
        preference.setOnPreferenceChangeListener { p, v -> switchChangeListener(item, this, p, v) }
        return preference
    }

    /**
     * Text items get no key, so nothing is persisted. The preference passed to the helper and the
     * clicked argument are the same object.
     */
    private fun createTextPreference(item: TextItem): Preference {
        val preference = Preference(requireContext())
        preference.title = item.title
        preference.summary = item.summary
        preference.isIconSpaceReserved = false
        preference.setOnPreferenceClickListener { textClickListener(item, this, preference, it) }
        return preference
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val pm = preferenceManager
        val screen = pm.createPreferenceScreen(requireContext())
        for ((category, items) in DebugMenu.itemsByCategory) {
            // Items in the uncategorized bucket go straight onto the screen instead of under a
            // header.
            val group = if (category == DebugMenu.uncategorized) {
                screen
            } else {
                val pc = PreferenceCategory(requireContext())
                pc.title = category.title
                pc.summary = category.description
                pc.isIconSpaceReserved = false
                // A zero initial child count hides all of this category's entries behind the
                // library's expand control until the user opens it.
                if (!category.expanded) {
                    pc.initialExpandedChildrenCount = 0
                }
                // The category joins the screen before its children are added, so it is already
                // attached to the preference manager when they arrive.
                screen.addPreference(pc)
                pc
            }
            for (item in items) {
                val preference = when (item) {
                    is TextItem -> createTextPreference(item)
                    is SwitchItem -> createSwitchPreference(item)
                }
                (group as PreferenceGroup).addPreference(preference)
            }
        }
        // The screen is assigned only after every group is filled, so it is bound once with all
        // entries present.
        preferenceScreen = screen
    }
}
