package app.ui.settings

import analytics.Analytics
import android.content.Intent
import android.view.View
import app.debug.menu.DebugMenu
import com.zenrolio.foundation.android.debug.DebugMenuActivity

/**
 * kind picks the settings row. Theme (0) and feedback (3) navigate without logging an analytics
 * event.
 */
class SettingsClickListener(
    val fragment: SettingsFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.viewModel.navigate(OpenTheme)
            1 -> {
                val viewModel = fragment.viewModel
                Analytics.logEvent(viewModel.analytics, "SettingsSeparatorsOpen")
                viewModel.navigate(OpenSeparators)
            }
            2 -> {
                val viewModel2 = fragment.viewModel
                Analytics.logEvent(viewModel2.analytics, "SettingsWidgetsClick")
                viewModel2.navigate(OpenWidgets)
            }
            3 -> fragment.viewModel.navigate(OpenFeedback)
            4 -> {
                val viewModel3 = fragment.viewModel
                Analytics.logEvent(viewModel3.analytics, "SettingsPrivacyClick")
                viewModel3.navigate(OpenPrivacyPolicy)
            }
            5 -> {
                val viewModel4 = fragment.viewModel
                Analytics.logEvent(viewModel4.analytics, "SettingsRateApp")
                viewModel4.navigate(OpenRateApp)
            }
            else -> {
                // Every other kind opens the debug menu, only when it is enabled. Otherwise the
                // click does nothing.
                if (DebugMenu.isEnabled2()) {
                    val currentState = fragment.requireContext()
                    // An explicit intent, with no action or data, naming the activity class
                    // directly.
                    currentState.startActivity(Intent(null, null, currentState, DebugMenuActivity::class.java))
                }
            }
        }
    }
}
