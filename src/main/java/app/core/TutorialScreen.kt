/*
 * Added observers stay for the life of the process, since nothing here removes them; register must
 * be called on the main thread.
 */
package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Registers observers of the whole process's lifecycle (app start and stop).
 */
class TutorialScreen {
    fun register(observer: DefaultLifecycleObserver) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }
}
