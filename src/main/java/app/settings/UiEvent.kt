package app.settings

/**
 * A one-off event of the converter screen.
 */
interface UiEvent
