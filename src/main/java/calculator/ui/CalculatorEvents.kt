package calculator.ui

import app.events.Command
import app.events.Route

/**
 * Asks the calculator screen to show the expression's copy/paste menu.
 */
data object ExpressionCommand : Command

/**
 * Asks the calculator screen to show the result's copy menu.
 */
data object ResultCommand : Command

/**
 * Opens the settings from the calculator screen.
 */
data object SettingsOpenEvent : Route

/**
 * Opens the history from the calculator screen.
 */
data object HistoryOpenEvent : Route
