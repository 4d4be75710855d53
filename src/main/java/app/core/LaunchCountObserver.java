package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.LaunchCounter;

import notifications.NotificationSettings;

import prefs.LaunchCountStore;

import services.ServiceLocator;

public final class LaunchCountObserver implements DefaultLifecycleObserver {
  public final App app;

  public LaunchCountObserver(App app) {
    this.app = app;
  }

  @Override // androidx.lifecycle.DefaultLifecycleObserver
  public final void onStart(LifecycleOwner lifecycleOwner) {
    LaunchCounter launchCounter = this.app.lifecycleTracker;
    // Reads the stored count and writes it back incremented; a first start stores 1.
    int i = launchCounter.launchCount() + 1;
    LaunchCountStore launchCountStore = launchCounter.preferences;
    launchCountStore.putInt(i, "application.launchCount");
    // Refreshed on each start so the usage property follows the current system setting.
    boolean notificationsEnabled = NotificationSettings.from(this.app).areEnabled();
    ServiceLocator.get()
        .getUsageLogger()
        .setProperty("notifications_enabled", String.valueOf(notificationsEnabled));
  }
}
