/*
 * A single-method callback for scroll changes, so a Kotlin lambda can serve as one.
 */
package scroll

/**
 * Told the content's scroll offset on each scroll, and whether the end is reached.
 */
fun interface ScrollObserver {
    fun onScrolled(scrollY: Int, atBottom: Boolean)
}
