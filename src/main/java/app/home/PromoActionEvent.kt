package app.home

/**
 * An action taken on a promo dialog, posted on the event bus.
 */
interface PromoActionEvent

/** Posted when the promo's primary button closes the dialog. */
object DialogDismissedEvent : PromoActionEvent
