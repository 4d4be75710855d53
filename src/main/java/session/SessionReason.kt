package session

/** Why the user session changed; passed to BaseHostActivity.onReasonChanged. */
interface SessionReason
