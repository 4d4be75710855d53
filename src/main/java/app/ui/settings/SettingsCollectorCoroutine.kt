package app.ui.settings

import app.base.BaseViewModel
import settings.separators.SeparatorsViewModel

/**
 * Coroutine that stores a new boolean setting value through the settings controller of [owner];
 * the update that is applied is selected by [caseIndex].
 *
 * @property owner View model that holds the settings controller.
 * @property newValue New boolean value to be stored for the selected setting.
 * @property caseIndex Which setting update to apply; indices 0 to 2 belong to a [SettingsViewModel],
 * any other index to a [SeparatorsViewModel].
 */
class SettingsCollectorCoroutine(private val owner: BaseViewModel, private val newValue: Boolean, private val caseIndex: Int) {

    /**
     * Coroutine entry point. Picks the settings controller of the owner and passes it the
     * update for the configured [caseIndex].
     */
    suspend operator fun invoke() {

        // A caseIndex outside 0..2 with a SettingsViewModel owner, or 0..2 with another owner,
        // fails the cast with ClassCastException.
        val settingsController = when (caseIndex) {
            0, 1, 2 -> (owner as SettingsViewModel).settingsController
            else -> (owner as SeparatorsViewModel).settings
        }

        // caseIndex is passed on unchanged, so the update receives the same index that chose the
        // controller.
        settingsController.updateSettings(SettingsUpdate(newValue, null, caseIndex))
    }
}
