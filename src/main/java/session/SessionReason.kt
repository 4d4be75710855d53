package session

/** Why the user session changed; passed to BaseHostActivity.onReasonChanged. */
interface SessionReason

/** The app came to the foreground: a new session, already counted as a launch. */
object SessionStarted : SessionReason
