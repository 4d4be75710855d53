/*
 * Delivers a BillingResult to the purchases-updated listener on a BroadcastManager's receiver,
 * always passing null as the purchase list. When no listener is set, it logs a message through
 * zze.zzl instead.
 */
package billing2;

import com.google.android.gms.internal.play_billing.zze;

public final class PurchasesUpdatedRunnable implements Runnable {
    public final BroadcastManager billingClient;
    public final BillingResult purchases;

    public PurchasesUpdatedRunnable(BroadcastManager broadcastManager, BillingResult billingResult) {
        this.billingClient = broadcastManager;
        this.purchases = billingResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BroadcastManager billingClient = this.billingClient;
        BillingResult purchases = this.purchases;
        // The listener is looked up when run executes, so a listener set after this runnable was
        // created is still used.
        if (billingClient.broadcastReceiver.getListener() != null) {
            billingClient.broadcastReceiver.getListener().onPurchasesUpdated(purchases, null);
            return;
        }
        zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
    }
}
