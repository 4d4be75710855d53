/*
 * Returns a copy of the given settings with exactly one boolean switch replaced by value;
 * caseIndex picks the switch on every call, so one instance always updates the same switch and
 * leaves the other fields as they were.
 */
package app.ui.settings

import app.data.Settings
import kotlin.coroutines.Continuation

/**
 * The stored settings with one switch set to [value]: [caseIndex] 0 sound effects, 1 haptics,
 * 2 keep screen on, any other the custom separators.
 */
class SettingsUpdate(
    private val value: Boolean,
    completion: Continuation<Any?>?,
    private val caseIndex: Int
) : suspend (Settings) -> Settings {
    /**
     * For example, caseIndex 1 with value false yields a copy whose hapticEffectsEnabled is false.
     * Any index outside 0 to 2, such as -1 or 7, falls through to useCustomSymbols.
     */
    override suspend fun invoke(settings: Settings): Settings = when (caseIndex) {
        0 -> settings.copy(soundEffectsEnabled = value)
        1 -> settings.copy(hapticEffectsEnabled = value)
        2 -> settings.copy(keepScreenAwake = value)
        else -> settings.copy(useCustomSymbols = value)
    }
}
