package app.ui.settings

/**
 * Marks the fragment component that injects SettingsFragment (HiltBaseFragment type 4).
 */
interface PrivacyInjector
