/*
 * Bridges the activity's context-available callback to the activity's own inject().
 */
package app.listeners

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.home.MainActivity2

/**
 * Hilt's context-available hook: once the activity has a context, its members are injected.
 * kind 1 is the main activity, the only caller.
 */
class ContextAvailableListener(private val activity: MainActivity2, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // The context argument is not used; injection goes through the activity, and this runs
        // before the code after super.onCreate.
        activity.inject()
    }
}
