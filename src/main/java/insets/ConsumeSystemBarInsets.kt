/*
 * Adds the system bar insets to a view's padding on the edges a small builder selects. The padding
 * is rebuilt from initialPadding on every insets pass.
 */
package insets

import android.view.View
import androidx.core.view.WindowInsetsCompat
import viewinsets.doOnApplyWindowInsets

/** The edges whose system bar insets a view takes as padding. */
class InsetEdges {
    var top = false
    var bottom = false
}

/**
 * Pads the view by the system bars on the chosen edges, on top of its own padding.
 */
fun View.consumeSystemBarInsets(edges: InsetEdges.() -> Unit) {
    // Both edges start false, so an empty block adds no inset.
    val chosen = InsetEdges().apply(edges)
    doOnApplyWindowInsets(this) { view, insets, initialPadding ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The new padding is built from initialPadding, not the current padding. With an initial
        // top of 16 and a 24 px bar, the top becomes 40 on each pass. Left and right keep the
        // view's current padding.
        view.setPadding(
            view.paddingLeft,
            initialPadding.top + if (chosen.top) bars.top else 0,
            view.paddingRight,
            initialPadding.bottom + if (chosen.bottom) bars.bottom else 0,
        )
    }
}
