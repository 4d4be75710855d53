package app.list

/** Posted on the event bus when the user sends feedback. */
object SendFeedbackEvent
