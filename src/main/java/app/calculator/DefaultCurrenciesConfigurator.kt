/*
 * Suspending, so callers run it from a coroutine; it returns nothing.
 */
package app.calculator

/**
 * Sets the converter's first currency pair when nothing was chosen yet.
 */
interface DefaultCurrenciesConfigurator {
    suspend fun define()
}
