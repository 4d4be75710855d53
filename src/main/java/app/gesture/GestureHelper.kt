/*
 * Helper built from a context, gesture thresholds and a listener. Construction creates a
 * GestureDetector driven by a GestureCallback that receives this helper and 2.
 */
package app.gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.ViewConfiguration
import callbacks.GestureCallback

class GestureHelper @SuppressLint("ExecutorRegistration") @JvmOverloads constructor(
    context: Context,
    flingThreshold: Int = 2 * ViewConfiguration.get(context).scaledTouchSlop,
    minDistance: Int = 0,
    listener: GestureListener
) {

    init {
        GestureDetector(context, GestureCallback(this, 2))
    }

    companion object
}
