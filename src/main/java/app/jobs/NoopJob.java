package app.jobs;

import app.consent.ConsentFlow;
import app.dialogs.DialogHost;

/**
 * A ConsentFlow that does nothing when ready.
 */
public final class NoopJob extends ConsentFlow {

    public NoopJob(JobHost jobHost, DialogHost host) {
        super(jobHost, host);
    }

    /**
     * Nothing runs when the flow becomes ready.
     */
    @Override
    public final void onReady() {
        // No-op
    }
}
