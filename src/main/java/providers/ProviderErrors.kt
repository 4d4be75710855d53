/*
 * Its function throws and never returns. The Nothing type lets callers use it after ?: or in a
 * when branch.
 */
package providers

/**
 * Fails for a screen started without its configuration when the application does not provide one.
 */
object ProviderErrors {
    fun missingProvider(type: Class<*>): Nothing =
        throw IllegalStateException("The application must implement ${type.name}")
}
