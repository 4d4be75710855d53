/*
 * Holds the current FragmentActivity and runs blocks against it only on the main thread, and only
 * while an activity is set.
 */
package app.activity

import androidx.fragment.app.FragmentActivity

import app.threading.MainLooper

internal class ActivityHolder {

    var activity: FragmentActivity? = null

    fun <R> withActivity(block: FragmentActivity.() -> R): R {
        check(MainLooper.mainThread === Thread.currentThread()) {
            "Expected to be called on the main thread but was " + Thread.currentThread().name
        }
        // A null activity fails here with IllegalStateException before the block runs.
        val activity = activity ?: error("Don't call this after the activity is finished!")
        return activity.block()
    }

    interface Marker

    companion object
}
