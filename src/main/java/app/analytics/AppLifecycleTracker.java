/*
 * Records install and upgrade facts in a key-value store each time a tracker is constructed: the
 * first launch time, the current and previous version, the upgrade date and the first installed
 * version. When the version differs from a stored, non-empty earlier one, it also logs a
 * VersionUpdate event. The accessors read launch count and previous version back from the same
 * store. Inside the constructor the version block runs before the first-installed block, so the
 * latter sees the previous version written in the same pass.
 */
package app.analytics;

import app.core.App;
import events.AdEvent;
import events.EventLogger;
import events.EventParameter;
import prefs.LaunchCountStore;
import services.ServiceLocator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppLifecycleTracker implements LaunchTracker {
    public final TimeProvider clock;
    public final LaunchCountStore preferences;

    public static class DefaultTimeProvider implements TimeProvider {
    }

    public AppLifecycleTracker() {
        this(App.getServices(), new DefaultTimeProvider());
    }

    public AppLifecycleTracker(LaunchCountStore storage, TimeProvider timeProvider) {
        this.preferences = storage;
        this.clock = timeProvider;

        // The first launch time is written only while the stored value is 0, absent or zero, so
        // later constructions keep the original time.
        if (storage.getLong("application.firstLaunchTime", 0L) == 0) {
            storage.putLong("application.firstLaunchTime", System.currentTimeMillis());
        }

        String current = App.getInstance().getAppVersion();
        String previous = storage.getString("application.version", null);
        // A fresh install has a null previous version, which also counts as a change, so
        // prev_version is stored as null there.
        if (!current.equals(previous)) {
            storage.putString("application.version", current);
            storage.putString("application.prev_version", previous);
            storage.putLong("application.upgradeDate", new Date().getTime());

            // The event is logged only for a real upgrade; a fresh install or an empty stored
            // version logs nothing.
            if (previous != null && !previous.isEmpty()) {
                EventLogger analytics = ServiceLocator.getInstance().getLogger();
                analytics.log(new AdEvent("VersionUpdate", new EventParameter[]{new EventParameter("type", current), new EventParameter("context", new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()))}));
            }
        }

        // On an upgrade where this key was never stored, the prev_version just written becomes the
        // first installed version; on a fresh install it is null, so the current version is used.
        if (!storage.contains("application.firstInstalledVersion")) {
            String previousVersion = storage.getString("application.prev_version", null);
            if (null != previousVersion) {
                storage.putString("application.firstInstalledVersion", previousVersion);
            } else {
                storage.putString("application.firstInstalledVersion", App.getInstance().getAppVersion());
            }
        }
    }

    public final int launchCount() {
        this.clock.getClass();
        // This store's getInt takes the default first and the key second.
        return this.preferences.getInt(0, "application.launchCount");
    }

    /** The version before the last update; null on a fresh install. */
    public final String previousVersion() {
        return this.preferences.getString("application.prev_version", null);
    }

    /** The session number: how many times the app was launched. */
    public final int currentVersion() {
        return launchCount();
    }
}
