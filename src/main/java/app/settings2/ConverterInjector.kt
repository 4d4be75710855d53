package app.settings2

/**
 * Marks the fragment component that injects CurrenciesFragment (HiltBaseFragment type 3).
 */
interface ConverterInjector
