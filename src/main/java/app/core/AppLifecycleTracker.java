package app.core;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.y0_2;

import logging.LogLevel;
import logging.Logger;
import logging.LoggerFactory;

public final class AppLifecycleTracker {
  public static final Logger logger =
      LoggerFactory.getLogger(AppLifecycleTracker.class.getSimpleName(), LogLevel.Info);
  public final i0_2 lifecycleRegistry;

  public AppLifecycleTracker() {
    // Forces the holder class to load before its lifecycle field is read.
    y0_2.i.getClass();
    this.lifecycleRegistry = y0_2.j.f;
    // Attaching the logger here means every lifecycle change of that owner is logged.
    this.lifecycleRegistry.a(new AppStateLogger());
  }
}
