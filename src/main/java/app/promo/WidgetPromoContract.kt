/*
 * A due check plus a call that records the promo as shown.
 */
package app.promo

/**
 * Whether the widgets promo is due at start, and marking it shown.
 */
interface WidgetPromoContract {
    fun shouldShow(): Boolean

    fun markShown()
}
