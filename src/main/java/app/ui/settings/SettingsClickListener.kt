/*
 * Handles clicks on settings rows, with kind choosing the row. Kinds 0 to 5 send a navigation
 * route through the fragment's view model, and four of them log an analytics event first. Any
 * other kind opens the debug menu activity, but only when the debug menu is enabled.
 */
package app.ui.settings

import app.analytics.logEvent
import android.content.Intent
import android.view.View
import app.debug.menu.DebugMenu
import com.zenrolio.foundation.android.debug.DebugMenuActivity

class SettingsClickListener(
    val fragment: SettingsFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // The subscription settings route here and the feedback route in kind 3 are sent
            // without an analytics event.
            0 -> fragment.viewModel.sendRoute(SubscriptionSettingsRoute)
            1 -> {
                val viewModel = fragment.viewModel
                viewModel.analytics.logEvent("SettingsSeparatorsOpen")
                viewModel.sendRoute(OpenSeparators)
            }
            2 -> {
                val viewModel2 = fragment.viewModel
                viewModel2.analytics.logEvent("SettingsWidgetsClick")
                viewModel2.sendRoute(OpenWidgets)
            }
            3 -> fragment.viewModel.sendRoute(OpenFeedback)
            4 -> {
                val viewModel3 = fragment.viewModel
                viewModel3.analytics.logEvent("SettingsPrivacyClick")
                viewModel3.sendRoute(OpenPrivacyPolicy)
            }
            5 -> {
                val viewModel4 = fragment.viewModel
                viewModel4.analytics.logEvent("SettingsRateApp")
                viewModel4.sendRoute(OpenRateApp)
            }
            else -> {
                if (DebugMenu.isEnabled2()) {
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // to a context when the click arrives.
                    val currentState = fragment.requireContext()
                    currentState.startActivity(Intent(null, null, currentState, DebugMenuActivity::class.java))
                }
            }
        }
    }
}
