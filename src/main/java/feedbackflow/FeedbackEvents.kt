package feedbackflow

/** Posted on the event bus when the feedback screen opens. */
object FeedbackShowEvent

/** Posted on the event bus when the feedback screen closes. */
object FeedbackFinishEvent

/** Posted on the event bus when back closes the feedback screen from its first stage. */
object FeedbackBackEvent
