package app.tutorial

import app.events.Command
import app.events.Route

/** What the widgets screen's buttons send to WidgetsViewModel.onAction. */
sealed interface WidgetsAction

/** Add the calculator widget (TutorialClickListener mode 0). */
data object WidgetAddFirstAction : WidgetsAction

/** Add the converter widget (TutorialClickListener mode 1). */
data object WidgetAddSecondAction : WidgetsAction

/** Toolbar or system back on the widgets screen. */
data object BackPressHostAction : WidgetsAction

/** The how-to-add button (TutorialClickListener mode 2). */
data object TutorialNavigation

/** Pin the calculator widget. */
data object CurrencySettings : Command

/** Pin the converter widget. */
data object ConverterSettings : Command

/** Leave the widgets screen. */
data object CurrencyListRoute : Route

/** Open the widgets tutorial. */
data object TutorialRoute : Route
