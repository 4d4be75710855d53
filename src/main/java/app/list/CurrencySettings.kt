/*
 * An empty group map, so reports name no tests; formatKey returns keys unchanged.
 */
package app.list

/**
 * The A/B test groups a feedback report names, by test: this app runs none.
 */
internal object CurrencySettings {
    val testGroups: Map<String, Set<Map.Entry<String, String?>>> = emptyMap()

    fun formatKey(key: String) = key
}
