/*
 * Base activity that wires Hilt by hand. It registers a context-available listener in init,
 * creates the activity component manager lazily, and runs HomeInjector member injection at most
 * once per instance through inject. onCreate binds the component's SavedStateHandleHolder and
 * gives it the view-model creation extras when it is invalid, and onDestroy clears it. View models
 * requested from the activity go through Hilt's activity factory, which wraps the default factory.
 */
package app.home

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.host.AdHostActivity
import app.listeners.ContextAvailableListener
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.main.MainActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class MainActivity2 : AdHostActivity(R.layout.activity_main), GeneratedComponentManagerHolder {

  private var savedStateHandleHolder: SavedStateHandleHolder? = null

  @Volatile
  private var activityComponentManager: ActivityComponentManager? = null
  private val componentManagerLock = Any()
  var injected = false

  init {
    // Registered in init so it is in place before onCreate, where the context-available callbacks
    // are dispatched.
    addOnContextAvailableListener(ContextAvailableListener(this as MainActivity, 1))
  }

  fun inject() {
    // The flag makes repeated calls a no-op; it is set before injecting, so it stays true even if
    // injection throws.
    if (!injected) {
      injected = true
      (generatedComponent() as HomeInjector).injectMainActivity(this as MainActivity)
    }
  }

  final override fun componentManager(): ActivityComponentManager {
    // Double-checked locking: the volatile field lets the fast path skip the lock, and the second
    // check inside the lock stops two threads from each creating a manager.
    if (activityComponentManager == null) {
      synchronized(componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = ActivityComponentManager(this)
        }
      }
    }
    return activityComponentManager!!
  }

  final override fun generatedComponent(): Any = componentManager().generatedComponent()

  final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // If the application has no generated component, savedStateHandleHolder stays null and
    // onDestroy skips the clear.
    if (application is GeneratedComponentManager<*>) {
      val holder = componentManager().savedStateHandleHolder
      savedStateHandleHolder = holder
      if (holder.isInvalid) {
        holder.setExtras(defaultViewModelCreationExtras)
      }
    }
  }

  final override fun onDestroy() {
    super.onDestroy()
    savedStateHandleHolder?.clear()
  }
}
