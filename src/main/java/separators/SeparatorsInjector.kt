package separators

/**
 * Marks the fragment component that injects SeparatorsFragment (HiltBaseFragment type 5).
 */
interface SeparatorsInjector
