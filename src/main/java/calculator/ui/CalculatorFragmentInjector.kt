package calculator.ui

/**
 * Marks the fragment component that injects CalculatorFragment (InjectableFragment variant 1).
 */
interface CalculatorFragmentInjector
