/*
 * Applies window insets to a view's padding, with the id choosing which sides and which inset type
 * masks are used. Each branch adds the inset to the padding saved in InitialPadding rather than to
 * the current padding. Running it again on every insets dispatch therefore replaces the inset
 * instead of piling it up. Sides a branch does not handle keep their current padding.
 */
package app.ui

import android.view.View
import androidx.core.view.WindowInsetsCompat
import ui.insets.InitialPadding

class InsetsPaddingFunction(val id: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (id) {
        0 -> { p1 as Int; p2 as Int; p3 as Int; Unit }
        1 -> {
            val view = p1 as View
            val insets = p2 as WindowInsetsCompat
            val initialPadding = p3 as InitialPadding
            // Example: an initial bottom of 16 and an inset bottom of 48 give 64; a later dispatch
            // with an inset of 0 restores 16.
            val bottom = initialPadding.bottom + insets.getInsets(519).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            Unit
        }
        2 -> {
            val view = p1 as View
            val insets = p2 as WindowInsetsCompat
            val initialPadding = p3 as InitialPadding
            // The keyboard insets replace the bar insets at the bottom while it is shown
            val bottomInset = (if (insets.isVisible(8)) insets.getInsets(8) else insets.getInsets(519)).bottom
            // The top always comes from mask 519, even while type 8 is visible; only the bottom
            // switches source.
            val top = initialPadding.top + insets.getInsets(519).top
            val bottom = initialPadding.bottom + bottomInset
            view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
            Unit
        }
        3 -> {
            val view = p1 as View
            val insets = p2 as WindowInsetsCompat
            val initialPadding = p3 as InitialPadding
            // Only the top changes here; the bottom keeps whatever padding the view currently has.
            val top = initialPadding.top + insets.getInsets(1).top
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            Unit
        }
        4 -> {
            val view = p1 as View
            val insets = p2 as WindowInsetsCompat
            val initialPadding = p3 as InitialPadding
            val bottom = initialPadding.bottom + insets.getInsets(519).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            Unit
        }
        5 -> {
            val view = p1 as View
            val insets = p2 as WindowInsetsCompat
            val initialPadding = p3 as InitialPadding
            val bottom = initialPadding.bottom + insets.getInsets(519).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            Unit
        }
        6 -> {
            val view = p1 as View
            val insets = p2 as WindowInsetsCompat
            val initialPadding = p3 as InitialPadding
            // Same shape as branch 1, but the bottom is read from inset type 2 instead of mask
            // 519.
            val bottom = initialPadding.bottom + insets.getInsets(2).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            Unit
        }
        7 -> {
            val view = p1 as View
            val insets = p2 as WindowInsetsCompat
            val initialPadding = p3 as InitialPadding
            val top = initialPadding.top + insets.getInsets(1).top
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            Unit
        }
        else -> {
            val view = p1 as View
            val insets = p2 as WindowInsetsCompat
            val initialPadding = p3 as InitialPadding
            // The default branch pads both top and bottom from mask 519, each added to its own
            // initial value.
            val top = initialPadding.top + insets.getInsets(519).top
            val bottom = initialPadding.bottom + insets.getInsets(519).bottom
            view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
            Unit
        }
    }
}
