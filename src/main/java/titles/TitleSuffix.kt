package titles

/**
 * The word set after the subscription screen's title.
 */
enum class TitleSuffix { PRO, PREMIUM }
