package historyview

/** The view graph as HistoryView sees it (Hilt's injector of that view). */
interface HistoryViewInjector
