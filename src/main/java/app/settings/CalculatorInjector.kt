package app.settings

/**
 * Marks the fragment component that injects ConverterFragment (HiltBaseFragment type 2).
 */
interface CalculatorInjector
