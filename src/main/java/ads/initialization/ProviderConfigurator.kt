package ads.initialization

/**
 * An ad network's setup that follows the user's consent.
 */
interface ProviderConfigurator {
    fun applyGdprConsent()
}

/**
 * Starts one ad network.
 */
interface ProviderInitializer
