package home

import app.events.Command
import app.events.Route

/** The first content is ready: the activity reports fully drawn and releases the splash. */
object ContentReadyCommand : Command

/** Closes the activity. */
object FinishCommand : Command

/** Shows the rating screen. */
object RatingRoute : Route

/** The user answered the rating screen. */
object RatingChoiceRoute : Route

/** Closes the history screen back to the tabs. */
object HistoryCloseRoute : Route
