/*
 * Sends the calculator to the settings or history screen through the shared backstack. goTo pushes
 * the key, or goes back to it if it is already in the history.
 */
package navigation

import com.zenrolio.aicalc.feature.history.HistoryScreenKey
import com.zenrolio.aicalc.feature.settings.SettingsScreenKey
import com.zhuinden.simplestack.Backstack

/**
 * Opens the screens the calculator screen leads to.
 */
class CalculatorNavigator(private val backstack: Backstack) : Navigator {
    fun navigateToSettings() {
        backstack.goTo(SettingsScreenKey)
    }

    fun navigateToHistory() {
        backstack.goTo(HistoryScreenKey)
    }
}
