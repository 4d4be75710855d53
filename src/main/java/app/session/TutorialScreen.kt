/*
 * Lets one task wait for a window's next content change.
 */
package app.session

import android.view.Window
import androidx.appcompat.view.WindowCallbackWrapper

/**
 * Wraps a window's callback and runs the attached task once, when the window's content is set.
 */
class TutorialScreen(callback: Window.Callback) : WindowCallbackWrapper(callback) {
    private var task: Runnable? = null

    fun attach(task: Runnable) {
        // Replaces any pending task. A task attached after content was set waits for the next
        // change.
        this.task = task
    }

    override fun onContentChanged() {
        // The wrapped callback sees the change before the task runs.
        super.onContentChanged()
        task?.run()
        // Cleared so later content changes do not run the task again.
        task = null
    }
}
