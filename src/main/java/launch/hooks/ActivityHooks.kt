/*
 * Keeps one entry point for per-activity setup; attach has an empty body and returns at once.
 */
package launch.hooks

import android.app.Activity

/**
 * Attach point for per-launch activity hooks, called first in MainActivity.onCreate. No hook in
 * the tree registers with it, so attaching does nothing.
 */
object ActivityHooks {
    fun attach(activity: Activity) {
    }
}
