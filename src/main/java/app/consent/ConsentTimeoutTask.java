/*
 * Marks the flow as timed out by setting noDelay before reporting TIMEOUT. ConsentCheckTask's
 * obtained and not-required branches then skip their own reports.
 */
package app.consent;

public final class ConsentTimeoutTask implements Runnable {
    public final ConsentFlow manager;

    public ConsentTimeoutTask(ConsentFlow consentFlow) {
        this.manager = consentFlow;
    }

    @Override
    public final void run() {
        ConsentFlow manager = this.manager;
        manager.noDelay = true;
        manager.flowListener.onResult(ConsentResult.TIMEOUT);
    }
}
