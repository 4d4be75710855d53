/*
 * Holds two ways to run work: a Handler on the main looper, reached through mainExecutor, and a
 * SerialExecutor wrapping the executor passed in.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import serial.SerialExecutor;

public class TaskExecutor implements TaskRunner {
    public final MainThreadExecutor mainExecutor;
    public final Handler mainHandler;
    public final SerialExecutor serialExecutor;

    public TaskExecutor(@NonNull Executor executor) {
        Handler handler = new Handler(Looper.getMainLooper());
        mainHandler = handler;
        serialExecutor = new SerialExecutor(executor);
        mainExecutor = new MainThreadExecutor(this);
    }

    /**
     * Hands the runnable to the SerialExecutor built around the constructor's executor.
     */
    public final void runOnSerialExecutor(Runnable runnable) {
        serialExecutor.execute(runnable);
    }
}
