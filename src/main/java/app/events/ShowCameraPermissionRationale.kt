package app.events

/** Asks the screen to explain why the camera permission is needed. */
object ShowCameraPermissionRationale : Route
