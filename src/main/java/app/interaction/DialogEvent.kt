package app.interaction

/**
 * What the interaction dialog posts on the event bus about itself.
 */
interface DialogEvent

/** Posted when a dialog is first shown. */
object DialogEvents : DialogEvent

/** Posted when a dialog finishes. */
object DialogClosedEvent : DialogEvent
