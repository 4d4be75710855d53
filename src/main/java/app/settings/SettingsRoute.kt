package app.settings

import app.events.Route

/**
 * Opens the settings screen from the converter.
 */
data object SettingsRoute : Route
