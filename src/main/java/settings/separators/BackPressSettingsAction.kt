package settings.separators

import app.events.Route

/** Toolbar or system back on the separators screen; SeparatorsFragment pops the backstack. */
data object BackPressSettingsAction : Route
