/*
 * Starts its startup step as soon as it is constructed. It exposes the persistence and permission
 * controllers as public properties so StartupStepLambda can read them.
 */
package app.ixvonia.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.activity.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import app.base.BaseViewModel
import app.calc.state.PersistenceController
import app.data.SettingsController
import camerapermission.PermissionController
import kotlinx.coroutines.launch

class StartupViewModel(
	savedState: SavedStateHandle,
	dispatchers: CoroutineDispatchers,
	val analytics: AnalyticsEvent,
	settingsController: SettingsController,
	val persistenceController: PersistenceController,
	val permissionController: PermissionController
) : BaseViewModel() {

	init {
		// Because the step runs in viewModelScope, it is cancelled if the view model is cleared.
		// With DEFAULT_STEP at 0, it sets userSawIxvoNiaPromo in persisted state.
		viewModelScope.launch {
			StartupStepLambda(DEFAULT_STEP, this@StartupViewModel).run()
		}
	}

	companion object {
		val DEFAULT_STEP = 0
	}
}
