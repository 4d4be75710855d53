/*
 * Decides whether an outgoing intent may start and reports the ones it blocks. An intent passes if
 * it carries the allow extra, falls within a grace window after the last user interaction, or is
 * accepted by a filter. A blocked intent is logged, sent as an error report and, in debug builds,
 * shown as a toast.
 */
package app.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;


import com.zenrolio.foundation.advertising.admob.IntentFilterPredicate;

import platform.PreferenceProvider;

import app.text.SafeFormat;

import java.util.ArrayList;
import java.util.Iterator;

import logging.LogLevel;
import logging.LogReports;
import logging.LogSink;
import logging.Logger;
import logging.LoggerFactory;

import services.ServiceLocator;

import ui.toast.Toasts;

public final class UnwantedStartActivityDetector {
  public static long graceMillis;
  public static UnwantedStartActivityDetector instance = null;
  /**
   * On the SystemClock.elapsedRealtime scale; zero means no interaction has been recorded.
   */
  public static long lastInteractionTime;
  public static final Logger logger =
      LoggerFactory.getLogger("UnwantedStartActivityDetector", LogLevel.Info);
  public final ArrayList filters;

  public UnwantedStartActivityDetector() {
    ArrayList arrayList = new ArrayList();
    this.filters = arrayList;
    arrayList.add(new IntentFilterPredicate(3));
    this.filters.add(new IntentFilterPredicate(4));
  }

  /**
   * Created on first call and reused afterwards.
   */
  public static UnwantedStartActivityDetector getInstance() {
    if (instance == null) {
      instance = new UnwantedStartActivityDetector();
    }
    return instance;
  }

  /**
   * Marks the intent so isAllowed lets it start.
   */
  public final void allowStartActivity(Intent intent) {
    intent.putExtra("allow_start_activity", true);
  }

  public final boolean allAllowed(Intent[] intentArr) {
    // Stops at the first rejected intent, so later ones are neither checked nor reported; an empty
    // array yields true.
    for (Intent intent : intentArr) {
      if (!isAllowed(intent)) {
        return false;
      }
    }
    return true;
  }

  // An intent passes if it is explicitly allowed, follows a recent user interaction,
  // or is accepted by one of the whitelist filters; otherwise it is reported as blocked.
  public final boolean isAllowed(Intent intent) {
    if (intent.getBooleanExtra("allow_start_activity", false)) {
      return true;
    }
    // Example: last interaction 10000 and grace 2000 give 12000, which beats a current time of
    // 11500, so the intent is allowed; at 12500 it is not.
    boolean z2 = lastInteractionTime + graceMillis > SystemClock.elapsedRealtime();
    if (z2) {
      return true;
    }
    Iterator it = this.filters.iterator();
    while (true) {
      if (!it.hasNext()) {
        break;
      }
      IntentWhitelistFilter intentWhitelistFilter = (IntentWhitelistFilter) it.next();
      // A throwing filter leaves z2 false, because any earlier true already ended the loop, so it
      // counts as rejection and the next filter is tried.
      try {
        boolean accepts = intentWhitelistFilter.accepts(intent);
        z2 = accepts;
      } catch (Exception e2) {
        logger.error("Failed checking whitelist filter for intent: " + intent, e2);
      }
      if (z2) {
        break;
      }
    }
    if (!z2) {
      long j2 = lastInteractionTime;
      String valueOf =
          j2 == 0
              ? "no user interaction"
              : (SystemClock.elapsedRealtime() - j2) + "ms since last user interaction";
      String intent2 = intent.toString();
      LogSink sink = logger.sink;
      // The remote report is sent only when error logging is enabled on this sink.
      if (sink.errorEnabled) {
        sink.write("ERROR", "Starting intent blocked (%s).\nIntent: %s", valueOf, intent2);
        String format =
            SafeFormat.format("Starting intent blocked (%s).\nIntent: %s", valueOf, intent2);
        ServiceLocator.get()
            .getLogger()
            .logError(sink.tag + " " + format, LogReports.create(2, format));
      }
      // The cast requires the service locator instance to also be a PreferenceProvider.
      if (((PreferenceProvider) ServiceLocator.get()).isDebug()) {
        // Posting to the main looper keeps the toast on the main thread whichever thread calls
        // isAllowed.
        new Handler(Looper.getMainLooper()).post(() -> Toasts.show2(App.getInstance(), "Starting intent blocked: " + intent2));
      }
    }
    return z2;
  }
}
