/*
 * Reads the first stored calculator record and the first settings value.
 */
package app.calculator2

internal suspend fun CalculatorViewModel2.readPersistentState() = persistenceController.readFirst()

internal suspend fun CalculatorViewModel2.readSettings() = settingsController.firstSettings()
