/*
 * A single adapter class that serves five unrelated callback interfaces, each method passing the
 * stored target to a static helper. Each method casts target to the type it expects, so an
 * instance only works through the interface that matches the object it was built with. Calling any
 * other method throws ClassCastException. Only handle reads the type field.
 */
package com.zenrolio.foundation.advertising.admob;

import androidx.fragment.app.j0_2;

import com.zenrolio.aicalc.feature.main.MainActivity;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import java.util.concurrent.CountDownLatch;

import app.debug.menu.MenuItemChangeListener;

import ui.ReadyCondition;

public final class DispatchingCallback implements MenuItemChangeListener, Transformer, ReadyCondition, Deferred.DeferredHandler,
                                                        Continuation {
  public final int type;
  public final Object target;
  
  public DispatchingCallback(Object target, int type) {
      this.type = type;
      this.target = target;
  }
  
  @Override
  public void onFragmentAttached(j0_2 fragment, Object newValue) {
    AdMobProviderInitializer.onTestModeChanged((AdMobProviderInitializer) this.target, fragment, newValue);
  }

  @Override
  public Object apply(Object input) {
    // The input must be a SessionEvent, or the cast fails.
    return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) input);
  }

  @Override
  public boolean isMainActivityReady() {
    return ((MainActivity) this.target).isReady;
  }

  @Override
  public void handle(Provider provider) {
    // Type 3 goes to the native-component proxy. Any other value, 0 included, goes to the
    // remote-config proxy, which needs the target to be a CrashlyticsRemoteConfigListener.
    switch (this.type) {
      case 3:
          CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
          return;
      default:
          RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
          return;
    }
  }

  @Override
  public Object then(Task task) {
    return Utils.a((CountDownLatch) this.target, task);
  }
}
