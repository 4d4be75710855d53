/*
 * Declared as data objects, so each route compares by identity and prints by its own name, which
 * suits matching routes in a when.
 */
package app.ui.settings

import app.events.Route

/** The settings rows' destinations (SettingsClickListener sends, SettingsFragment opens). */
data object SubscriptionSettingsRoute : Route

data object OpenSeparators : Route

data object OpenWidgets : Route

data object OpenFeedback : Route

data object OpenPrivacyPolicy : Route

data object OpenRateApp : Route

/** Back from the settings. */
data object BackPressScreenAction : Route
