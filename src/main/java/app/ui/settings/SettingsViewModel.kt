/*
 * Turns the stored settings into the screen's UiState and keeps it current. The first state is
 * read synchronously at construction, and each later settings emission is mapped through
 * createState on the default dispatcher. Switch changes go to DelegatingHandler instances, and
 * onAction logs the close before sending the route that the fragment handles.
 */
package app.ui.settings

import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.activity.CoroutineDispatchers
import app.activity.UserInfoProvider
import analytics.purchase.GdprConsentController as ConsentController
import app.analytics3.AnalyticsEvent
import app.base.BaseViewModel
import app.events.Route
import app.calc.state.PersistenceController
import app.data.Settings as AppSettings
import app.data.SettingsController
import app.settings.DelegatingHandler
import app.analytics.logEvent
import app.inapp.InAppController
import app.uistate.UiState as Settings
import app.util.ShowConditions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking

class SettingsViewModel(
    savedStateHandle: SavedStateHandle,
    dispatchers: CoroutineDispatchers,
    val analytics: AnalyticsEvent,
    val settingsController: SettingsController,
    persistenceController: PersistenceController,
    private val inAppController: InAppController,
    private val gdprConsentController: ConsentController,
    private val userInfoProvider: UserInfoProvider
) : BaseViewModel() {

    /**
     * runBlocking blocks the constructing thread until the settings flow yields its first value or
     * completes; a flow that ends empty gives null, so DEFAULT is used and uiState starts with a
     * value.
     */
    private val _uiState = MutableStateFlow(
        createState(runBlocking { settingsController.settingsFlow().firstOrNull() } ?: AppSettings.DEFAULT)
    )
    val uiState: StateFlow<Settings> = _uiState.asStateFlow()

    init {
        settingsController.settingsFlow()
            .onEach { _uiState.value = createState(it) }
            .flowOn(dispatchers.default)
            .launchIn(viewModelScope)
    }

    fun createState(settings: AppSettings): Settings {
        return Settings(
            soundEffectsEnabled = settings.soundEffectsEnabled,
            hapticsEnabled = settings.hapticEffectsEnabled,
            keepScreenOn = settings.keepScreenAwake,
            subscriptionBannerVisible = inAppController.ShowConditions(),
            privacyVisible = gdprConsentController.isPrivacyOptionsRequired,
            version = with(userInfoProvider.getContext()) {
                val pm = packageManager
                val packageName = packageName
                // From API 33 the PackageInfoFlags overload is used, and older versions take int
                // flags; both pass 0 for the flags.
                val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    pm.getPackageInfo(packageName, 0)
                }
                // A null versionName throws IllegalStateException here, either during construction
                // or in the collecting coroutine.
                checkNotNull(packageInfo.versionName)
            },
        )
    }

    /** The switches: each logs its change and stores it (DelegatingHandler 1 to 3). */
    fun onSoundEffectsChanged(enabled: Boolean) = DelegatingHandler(1, this)(enabled)

    fun onHapticsChanged(enabled: Boolean) = DelegatingHandler(2, this)(enabled)

    fun onKeepScreenOnChanged(enabled: Boolean) = DelegatingHandler(3, this)(enabled)

    fun onClose() {
        analytics.logEvent("SettingsClose")
    }

    /** Back from the toolbar or the system: logs the close, then the fragment pops the screen. */
    fun onAction(action: Route) {
        onClose()
        sendRoute(action)
    }
}
