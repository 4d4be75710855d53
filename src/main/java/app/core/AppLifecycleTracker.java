/*
 * Hooks AppStateLogger into the process-wide lifecycle when constructed, so app-level visibility
 * and foreground changes are logged through the static logger declared here.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import logging.LogLevel;
import logging.Logger;
import logging.LoggerFactory;

public final class AppLifecycleTracker {
  public static final Logger logger =
      LoggerFactory.getLogger(AppLifecycleTracker.class.getSimpleName(), LogLevel.Info);
  public final Lifecycle lifecycleRegistry;

  public AppLifecycleTracker() {
    this.lifecycleRegistry = ProcessLifecycleOwner.get().getLifecycle();
    this.lifecycleRegistry.addObserver(new AppStateLogger());
  }
}
