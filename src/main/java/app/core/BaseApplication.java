/*
 * Logs low-memory and termination events and forwards configuration and low-memory callbacks to
 * registered ComponentCallbacks after the platform's own handling runs. It also reads the app's
 * version name.
 */
package app.core;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import java.util.Iterator;
import java.util.LinkedList;

import logging.LogLevel;
import logging.LogSink;
import logging.Logger;
import logging.LoggerFactory;

public abstract class BaseApplication extends Application {
  /**
   * Static and reassigned on every construction, so its tag is the concrete subclass's simple
   * name.
   */
  public static Logger logger;
  /**
   * Raw list: every entry must be a ComponentCallbacks, and it must not change during dispatch,
   * because its fail-fast iterator would throw.
   */
  public final LinkedList componentCallbacks = new LinkedList();

  public BaseApplication() {
    logger = LoggerFactory.getLogger(getClass().getSimpleName(), LogLevel.Info);
  }

  public final String getAppVersion() {
    PackageInfo packageInfo;
    try {
      packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e2) {
      e2.printStackTrace();
      // A fresh PackageInfo has no version name set, so the method returns null when the package
      // lookup fails.
      packageInfo = new PackageInfo();
    }
    return packageInfo.versionName;
  }

  @Override // android.app.Application, android.content.ComponentCallbacks
  public final void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    Iterator it = this.componentCallbacks.iterator();
    while (it.hasNext()) {
      ((ComponentCallbacks) it.next()).onConfigurationChanged(configuration);
    }
  }

  @Override // android.app.Application, android.content.ComponentCallbacks
  public final void onLowMemory() {
    logger.debug(hashCode(), "OnLowMemory %d");
    super.onLowMemory();
    Iterator it = this.componentCallbacks.iterator();
    while (it.hasNext()) {
      ((ComponentCallbacks) it.next()).onLowMemory();
    }
  }

  @Override // android.app.Application
  public final void onTerminate() {
    Logger logger2 = logger;
    Integer valueOf = Integer.valueOf(hashCode());
    LogSink sink = logger2.sink;
    if (sink.debugEnabled) {
      sink.write("DEBUG", "OnTerminate %d", valueOf);
    }
    super.onTerminate();
  }
}
