/*
 * Installs a CrashReportingHandler, built around this instance, as the default handler for
 * uncaught exceptions. It also offers a static helper that writes an exception's message into its
 * own stack trace. The helper adds a fake first frame that carries the message with object hashes
 * and digits masked.
 */
package com.zenrolio.foundation.android;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;


import app.analytics.AppLifecycleTracker;

import app.core.CrashReportingHandler;

import logging.ThrowableUnwrapper;

import events.EventLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ZenrolioExceptionHandler {

    public final ConcurrentLinkedQueue handlers = new ConcurrentLinkedQueue();
    public EventLogger logger;
    public AppLifecycleTracker reporter;

    public ZenrolioExceptionHandler() {

        Thread.setDefaultUncaughtExceptionHandler(new CrashReportingHandler(this));

        Handler handler = new Handler(Looper.getMainLooper());
        // Posted at the front of the main queue so it runs before any other pending main-thread
        // work.
        // Not in this tree: the main-thread task (androidx.lifecycle.u0_2 kind 1) and the
        // crash.ExceptionReportHandler it adds; both stay out until they are found.
        // handler.postAtFrontOfQueue(new u0_2(this, 1));
        // handlers.add(new ExceptionReportHandler());
    }

    public static void addMessageToStackTrace(Throwable exceptionL) {
        String message;
        Throwable exception = ThrowableUnwrapper.unwrap(exceptionL);
        ArrayList elements = new ArrayList(Arrays.asList(exception.getStackTrace()));
        boolean kpiFlag = false;
        Iterator iterator = elements.iterator();

        while (iterator.hasNext()) {
            StackTraceElement element = (StackTraceElement) iterator.next();
            String className = element.getClassName();
            // Platform and JDK frames only set kpiFlag. A ZenrolioExceptionHandler frame counts
            // only after one of them, so such a frame that comes before every platform frame is
            // ignored.
            if (className.startsWith("com.android.") || className.startsWith("android.") || className.startsWith("java.")) {
                kpiFlag = true;
                continue;
            }
            if (!kpiFlag || !className.contains("ZenrolioExceptionHandler")) {
                continue;
            }
            String messageStr = TextUtils.isEmpty(exception.getMessage()) ? exceptionL.getMessage() : exception.getMessage();
            if (messageStr != null) {
                StringBuilder buf = new StringBuilder();
                // Order matters: hex after '@' is removed first, then digit runs. "Task@1a2b
                // failed 42 times" becomes "Task failed X times", while masking digits first would
                // leave "@XaXb" behind.
                String replace = messageStr.replaceAll("@[0-9a-fA-F]+", "");
                replace = replace.replaceAll("\\d+", "X");
                replace = replace.replaceAll("UidRecord ?\\{.+?\\}", "UidRecord{*removed*}");
                buf.append(replace);
                message = buf.toString();
            } else {
                message = "";
            }

            // The fake frame uses "Message" as its class and the cleaned text as its method name,
            // and line -1 means no line number. It goes at index 0 and the method then returns, so
            // each call adds at most one frame and leaves the trace unchanged when no frame
            // matches.
            elements.add(0, new StackTraceElement("Message", message,
                    ZenrolioExceptionHandler.class.getName() + ".java", -1));
            exception.setStackTrace((StackTraceElement[]) elements.toArray(new StackTraceElement[elements.size()]));
            return;
        }
    }
}
