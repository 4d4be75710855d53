// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// A purchase exists only when a test creates one.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final List<String> products;
    private final String purchaseToken;
    private final long purchaseTime;
    private final String orderId;
    private final boolean autoRenewing;
    private final int quantity;
    private final int purchaseState;
    /**
     * Set in place by this stub's acknowledgePurchase; a Play Billing Purchase reads it from its
     * JSON and does not change afterwards.
     */
    boolean acknowledged;

    public Purchase(List<String> products, String purchaseToken, long purchaseTime, String orderId,
                    boolean autoRenewing, int quantity, int purchaseState) {
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.orderId = orderId;
        this.autoRenewing = autoRenewing;
        this.quantity = quantity;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() { return products; }

    public String getPurchaseToken() { return purchaseToken; }

    public long getPurchaseTime() { return purchaseTime; }

    public String getOrderId() { return orderId; }

    public boolean isAutoRenewing() { return autoRenewing; }

    public int getQuantity() { return quantity; }

    public int getPurchaseState() { return purchaseState; }

    public boolean isAcknowledged() { return acknowledged; }
}
