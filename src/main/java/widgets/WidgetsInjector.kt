package widgets

/**
 * Marks the fragment component that injects WidgetsFragment (HiltBaseFragment type 7).
 */
interface WidgetsInjector
