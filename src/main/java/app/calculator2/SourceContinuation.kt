package app.calculator2

/**
 * Reads only the first persisted value instead of observing later changes.
 */
internal suspend fun CurrenciesViewModel.readPersistentState() = persistenceController.readFirst()

internal suspend fun CurrenciesViewModel.readSettings() = settingsController.firstSettings()
