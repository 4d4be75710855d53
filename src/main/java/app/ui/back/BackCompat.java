/*
 * Groups static wrappers over newer Android APIs: flag objects with no bits set for PackageManager
 * queries, a content provider lookup under a fixed authority, typed Intent extra reads, and
 * registering back callbacks on an OnBackInvokedDispatcher. Each method passes its arguments
 * straight to one platform call, so it can only be reached on platform levels that have these
 * methods.
 */
package app.ui.back;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.inmobi.media.Z5;

import java.io.Serializable;

public abstract class BackCompat {
    public static PackageManager.ComponentInfoFlags defaultComponentInfoFlags() {
        return PackageManager.ComponentInfoFlags.of(0L);
    }
    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }
    public static ProviderInfo resolveAppMarketProvider(PackageManager packageManager, PackageManager.ComponentInfoFlags componentInfoFlags) {
        return packageManager.resolveContentProvider("com.huawei.appmarket.commondata", componentInfoFlags);
    }
    /**
     * Only a cast: an object that does not implement OnBackInvokedCallback throws
     * ClassCastException here.
     */
    public static OnBackInvokedCallback asBackInvokedCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }
    public static Serializable getSerializableExtraObject(Intent intent, String key) {
        // Passing Object.class accepts whatever Serializable the extra holds; the raw Class cast
        // lets the call compile.
        return intent.getSerializableExtra(key, (Class) Object.class);
    }
    public static Object getTelemetryControlInfo(Intent intent) {
        // Reads the Parcelable extra under a fixed key, typed by Z5.
        return intent.getParcelableExtra("lpTelemetryControlInfo", Z5.class);
    }
    public static void registerDefaultCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
    /**
     * PRIORITY_OVERLAY puts this callback ahead of those registered at PRIORITY_DEFAULT.
     */
    public static void registerPriorityCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackCallback callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
    public static Serializable getSerializableExtra(Intent intent, String key) {
        return intent.getSerializableExtra(key, Serializable.class);
    }
}
