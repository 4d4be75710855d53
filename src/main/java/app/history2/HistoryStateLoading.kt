package app.history2

/**
 * The history has not been read yet; HistoryView shows its spinner.
 */
object HistoryStateLoading : HistoryState
