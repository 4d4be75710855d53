/*
 * Wraps a lambda in a LongClickAdapter and sets it as the view's long-click listener.
 */
package views

import android.view.View
import app.ui2.LongClickAdapter

/**
 * Runs [action] on a long press of this view; the press is consumed.
 */
fun View.setOnLongClickAction(action: (View) -> Unit) {
    setOnLongClickListener(LongClickAdapter(action))
}
