/*
 * Routes uncaught exceptions by thread. Main-thread failures go to whatever default handler
 * existed when this object was built. Failures on other threads are logged through the exception
 * handler's event logger and then swallowed.
 */
package app.core;

import android.os.Looper;

import com.zenrolio.foundation.android.ZenrolioExceptionHandler;

import events.EventLogger;

public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {
  public final Thread.UncaughtExceptionHandler defaultHandler;
  public final ZenrolioExceptionHandler exceptionHandler;
  public final Thread mainThread;

  public CrashReportingHandler(ZenrolioExceptionHandler zenrolioExceptionHandler) {
    this.exceptionHandler = zenrolioExceptionHandler;
    Looper mainLooper = Looper.getMainLooper();
    // Falls back to the constructing thread when no main looper exists.
    this.mainThread = mainLooper != null ? mainLooper.getThread() : Thread.currentThread();
    // Captured once here, so build this object before installing it as the default handler, or it
    // would capture and call itself.
    this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
  }

  @Override // java.lang.Thread.UncaughtExceptionHandler
  public final void uncaughtException(Thread thread, Throwable th) {
    if (thread != this.mainThread) {
      ZenrolioExceptionHandler zenrolioExceptionHandler = this.exceptionHandler;
      EventLogger logger = zenrolioExceptionHandler.logger;
      if (logger != null) {
        logger.logMessage("UncaughtException");
        zenrolioExceptionHandler.logger.logException(th);
        return;
      }
      return;
    }
    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
    if (uncaughtExceptionHandler != null) {
      uncaughtExceptionHandler.uncaughtException(thread, th);
    }
  }
}
