/*
 * Caches the main Looper and its thread once, when the object is first accessed.
 */
package app.threading

import android.os.Looper

object MainLooper {
    val mainThread: Thread
    val mainLooper: Looper

    init {
        val looper = Looper.getMainLooper()
        mainLooper = looper
        mainThread = looper.thread
    }
}
