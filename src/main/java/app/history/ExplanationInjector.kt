package app.history

/**
 * Marks the fragment component that injects HistoryFragment (HiltBaseFragment type 6).
 */
interface ExplanationInjector
