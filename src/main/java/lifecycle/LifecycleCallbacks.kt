/*
 * Adapts DefaultLifecycleObserver to six caller-supplied functions and forwards each lifecycle
 * event, with its owner, to the matching function. It does no work of its own. All six are
 * required. onPause goes through ActivityCallbackFunction's invoke rather than a plain function
 * type. Events arrive in whatever order the observed Lifecycle dispatches them.
 */
package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.ActivityCallbackFunction

internal class LifecycleCallbacks(
    val onCreateCallback: (LifecycleOwner) -> Unit,
    val onStartCallback: (LifecycleOwner) -> Unit,
    val onResumeCallback: (LifecycleOwner) -> Unit,
    val onPauseCallback: ActivityCallbackFunction,
    val onStopCallback: (LifecycleOwner) -> Unit,
    val onDestroyCallback: (LifecycleOwner) -> Unit,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        onCreateCallback(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyCallback(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        onPauseCallback.invoke(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        onResumeCallback(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        onStartCallback(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        onStopCallback(owner)
    }
}
