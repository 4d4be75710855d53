/*
 * Adapts a lambda into a long-click listener that returns true after each callback, marking the
 * long click as consumed.
 */
package app.ui2

import android.view.View

class LongClickAdapter(private val callback: (View) -> Unit) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        callback(v!!)
        return true
    }
}
