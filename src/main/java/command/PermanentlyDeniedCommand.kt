package command

import app.events.Command

/** The camera permission is denied for good: only the app settings can grant it now. */
object PermanentlyDeniedCommand : Command
