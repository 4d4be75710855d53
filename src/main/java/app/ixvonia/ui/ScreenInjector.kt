package app.ixvonia.ui

/**
 * Marks the fragment component that injects IxvoNiaPromoFragment (HiltBaseFragment type 0).
 */
interface ScreenInjector
