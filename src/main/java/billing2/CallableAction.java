/*
 * Adapts BillingClientImpl.execute to the Callable interface so it can be submitted where a
 * Callable is expected, and always returns null.
 */
package billing2;

import java.util.concurrent.Callable;

public final class CallableAction implements Callable {
    public final BillingClientImpl target;

    public CallableAction(BillingClientImpl billingClientImpl) {
        this.target = billingClientImpl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.target.execute();
        return null;
    }
}
