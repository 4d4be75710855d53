package app.history

import app.events.Command
import app.resource.Message

/**
 * Asks the screen to show [message] in a snackbar.
 */
data class ShowSnackBar(val message: Message) : Command
