/*
 * View model for the widget tutorial screen. It logs a screen-show analytics event when created
 * and answers every action, whatever its type, by sending a Dismiss route that the fragment turns
 * into a back step.
 */
package widgets.tutorial

import androidx.lifecycle.SavedStateHandle
import app.activity.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import app.calc.state.PersistenceController
import app.data.SettingsController
import app.analytics.logEvent
import app.base.BaseViewModel

internal class WidgetTutorialViewModel(
    savedState: SavedStateHandle,
    dispatchers: CoroutineDispatchers,
    analytics: AnalyticsEvent,
    settingsController: SettingsController,
    persistenceController: PersistenceController,
) : BaseViewModel() {

    init {
        // Runs once per view model instance, so a configuration change that keeps the view model
        // does not log the event again.
        analytics.logEvent("WidgetTutorialScreenShow")
    }

    /** Toolbar or system back closes the tutorial. */
    fun onAction(action: WidgetTutorialAction) {
        sendRoute(Dismiss)
    }
}
