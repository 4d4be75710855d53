/*
 * A read-only due flag plus one call that records the current version.
 */
package app.promo

/**
 * Whether the subscription promo is due at start, and remembering that it was checked this session.
 */
interface PromoPolicy {
    val shouldShowPromo: Boolean

    fun rememberCurrentVersion()
}
