/*
 * A flow for watching, a one-shot read, and a suspending transform for changes.
 */
package app.data

import kotlinx.coroutines.flow.Flow

/**
 * Reads and updates the user's settings.
 */
interface SettingsController {
    fun settingsFlow(): Flow<Settings>

    suspend fun firstSettings(): Settings

    suspend fun updateSettings(transform: suspend (Settings) -> Settings)
}
