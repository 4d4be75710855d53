/*
 * Captures the view's padding once, before any inset pass. Each later inset pass then gets the
 * original padding, not padding that earlier passes already changed.
 */
package viewinsets

import android.view.View
import androidx.core.view.ViewCompat
import ui.insets.InitialPadding
import transform.FlowTransform
import androidx.core.view.WindowInsetsCompat

/**
 * Calls the listener with the view, its insets and the padding the view had before any insets
 * were applied.
 */
fun doOnApplyWindowInsets(view: View, listener: FlowTransform) {
    val initialPadding = InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        listener.invoke(v, insets, initialPadding)
        // Returns the insets unchanged so they are still dispatched to the view's children.
        insets
    }
    // Asks for an inset pass now, so the listener runs even if insets were dispatched before it
    // was set.
    ViewCompat.requestApplyInsets(view)
}
