package commands

import app.events.Command

/** The tabs screen became the only screen of the history. */
object TabsOpenedCommand : Command

/** The history screen was closed back to the tabs. */
object HistoryClosedCommand : Command
