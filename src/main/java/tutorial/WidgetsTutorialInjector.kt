package tutorial

/**
 * Marks the fragment component that injects WidgetsTutorialFragment (HiltBaseFragment type 8).
 */
interface WidgetsTutorialInjector
