/*
 * Logs the app's lifecycle transitions at debug level through AppLifecycleTracker's shared static
 * logger, one message per callback. When registered on the process lifecycle, as
 * AppLifecycleTracker does, these describe the whole app rather than a single activity.
 */
package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AppStateLogger implements DefaultLifecycleObserver {
  @Override // androidx.lifecycle.DefaultLifecycleObserver
  public final void onPause(LifecycleOwner lifecycleOwner) {
    // Pause and resume report background and foreground; start and stop below report visible and
    // invisible.
    AppLifecycleTracker.logger.debug("background", "application is in %s");
  }

  @Override // androidx.lifecycle.DefaultLifecycleObserver
  public final void onResume(LifecycleOwner lifecycleOwner) {
    AppLifecycleTracker.logger.debug("foreground", "application is in %s");
  }

  @Override // androidx.lifecycle.DefaultLifecycleObserver
  public final void onStart(LifecycleOwner lifecycleOwner) {
    AppLifecycleTracker.logger.debug("visible", "application is %s");
  }

  @Override // androidx.lifecycle.DefaultLifecycleObserver
  public final void onStop(LifecycleOwner lifecycleOwner) {
    AppLifecycleTracker.logger.debug("invisible", "application is %s");
  }
}
