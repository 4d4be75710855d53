/*
 * Each time the observed owner starts, raises the stored launch count by one and reports to the
 * service locator's logger whether notifications are enabled.
 */
package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.core.app.NotificationManagerCompat;

import app.analytics.AppLifecycleTracker;

import prefs.LaunchCountStore;

import services.ServiceLocator;

public final class LaunchCountObserver implements DefaultLifecycleObserver {
  public final App app;

  public LaunchCountObserver(App app) {
    this.app = app;
  }

  @Override // androidx.lifecycle.DefaultLifecycleObserver
  public final void onStart(LifecycleOwner lifecycleOwner) {
    AppLifecycleTracker launchCounter = this.app.appLifecycleTracker;
    // Reads the current count and writes it back one higher under "application.launchCount"; for
    // example, 4 becomes 5.
    int i = launchCounter.launchCount() + 1;
    LaunchCountStore launchCountStore = launchCounter.preferences;
    launchCountStore.putInt(i, "application.launchCount");
    boolean notificationsEnabled = NotificationManagerCompat.from(this.app).areNotificationsEnabled();
    ServiceLocator.get()
        .getLogger()
        .logProperty("notifications_enabled", String.valueOf(notificationsEnabled));
  }
}
