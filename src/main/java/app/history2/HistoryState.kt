package app.history2

/**
 * What the history screen shows, such as Content.
 */
interface HistoryState
