package app.editor.internal

/**
 * Formats camera states for the camera screen's analytics; the screen's mapper builds the text
 * itself.
 */
class CameraStateFormatter
