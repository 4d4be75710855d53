package app.calculator.dispatch

/**
 * Marks the fragment component that injects SolutionFragment (HiltBaseFragment type 1).
 */
interface AgreementInjector
