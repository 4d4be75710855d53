/*
 * Executor that posts each runnable to its owner's main-thread Handler, reading the handler from
 * the owner at every call.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final TaskExecutor owner;

    public MainThreadExecutor(TaskExecutor taskExecutor) {
        owner = taskExecutor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        owner.mainHandler.post(runnable);
    }
}
