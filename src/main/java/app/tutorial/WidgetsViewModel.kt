/*
 * Maps WidgetsFragment's actions to one-shot outputs. The two add actions send the pin commands,
 * and back sends CurrencyListRoute, which pops the screen. A navigation request opens the
 * tutorial.
 */
package app.tutorial

import androidx.lifecycle.SavedStateHandle
import app.activity.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import app.calc.state.PersistenceController
import app.data.SettingsController
import app.base.BaseViewModel

class WidgetsViewModel(
    savedState: SavedStateHandle,
    dispatchers: CoroutineDispatchers,
    @JvmField val eventLogger: AnalyticsEvent,
    settingsController: SettingsController,
    persistenceController: PersistenceController
) : BaseViewModel() {

    /** Add buttons ask the screen to pin a widget; back closes the screen. */
    fun onAction(action: WidgetsAction) {
        when (action) {
            WidgetAddFirstAction -> sendCommand(CurrencySettings)
            WidgetAddSecondAction -> sendCommand(ConverterSettings)
            BackPressHostAction -> sendRoute(CurrencyListRoute)
        }
    }

    /**
     * The navigation argument is ignored, so every call sends the same TutorialRoute.
     */
    fun onNavigation(navigation: TutorialNavigation) {
        sendRoute(TutorialRoute)
    }
}
