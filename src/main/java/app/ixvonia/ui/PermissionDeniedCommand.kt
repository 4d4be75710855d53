package app.ixvonia.ui

import app.events.Command

/** The camera permission request was denied this time. */
object PermissionDeniedCommand : Command
