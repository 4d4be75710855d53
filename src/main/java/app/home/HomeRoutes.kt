package app.home

import app.events.Command
import app.events.Route

/** Deeplink from the calculator widget. */
object OpenCalculator : Route

/** Deeplink from the converter widget. */
object OpenConverter : Route

/** The widgets promo is due. */
object ShowWidgetsPromo : Route

/** No deeplink and no promo: the tabs screen opens. */
object OpenStartScreen : Route

/** A startup error was shown to the user. */
object ErrorHandledCommand : Command
