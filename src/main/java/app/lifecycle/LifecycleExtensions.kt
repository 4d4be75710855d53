/*
 * Small helpers that attach lambdas to a Lifecycle or to a fragment's back dispatch.
 */
package app.lifecycle

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [onCreate] and [onDestroy] when this lifecycle is created and destroyed.
 */
fun Lifecycle.observeLifecycle(onCreate: () -> Unit, onDestroy: () -> Unit) {
    // The observer is never removed here. If it is added after the lifecycle is already created,
    // the registry still replays onCreate to it.
    addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) = onCreate()

        override fun onDestroy(owner: LifecycleOwner) = onDestroy()
    })
}

/**
 * Passes every event of this lifecycle to [onEvent].
 */
fun Lifecycle.observe(onEvent: (Lifecycle.Event) -> Unit) {
    // Added while the lifecycle is in a later state, the observer first receives the events up to
    // that state.
    addObserver(LifecycleEventObserver { _, event -> onEvent(event) })
}

/**
 * Runs [onBackPressed] instead of the default back handling while the fragment's view exists.
 */
fun doOnBackPressed(fragment: Fragment, onBackPressed: () -> Unit) {
    // viewLifecycleOwner exists only while the view does, so call this after the view is created.
    // The callback is dropped when the view is destroyed, and the latest enabled callback handles
    // back first.
    fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner) { onBackPressed() }
}
