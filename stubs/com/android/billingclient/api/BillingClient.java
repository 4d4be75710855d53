// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// Only the members the app calls. Its store holds its own product list with prices; it answers that
// nothing is purchased: the purchase flow ends canceled (or already owned, for a purchase the store
// holds), and only a test's own call (setPurchase) puts a purchase in the store.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without checks; Play Billing's build throws when no purchases listener was set or
         * pending purchases were not enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** The store's products: id, type, price (subscriptions: billing period, free trial period). */
    private static final List<ProductDetails> STORE = Arrays.asList(
            oneTime("remove_ads", "$4.99", 4_990_000L),
            subscription("premium_weekly", "P1W", "$2.99", 2_990_000L, null),
            subscription("premium_monthly", "P1M", "$6.99", 6_990_000L, "P3D"),
            subscription("premium_yearly", "P1Y", "$29.99", 29_990_000L, "P7D"));

    private static final List<Purchase> purchases = new ArrayList<>();
    private static boolean available = true;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private static ProductDetails oneTime(String id, String price, long micros) {
        return new ProductDetails(id, ProductType.INAPP,
                new ProductDetails.OneTimePurchaseOfferDetails(price, micros, "USD"), null);
    }

    private static ProductDetails subscription(String id, String period, String price, long micros, String trial) {
        List<ProductDetails.PricingPhase> phases = new ArrayList<>();
        if (trial != null) {
            phases.add(new ProductDetails.PricingPhase("Free", 0L, "USD", trial, ProductDetails.RecurrenceMode.FINITE_RECURRING));
        }
        phases.add(new ProductDetails.PricingPhase(price, micros, "USD", period, ProductDetails.RecurrenceMode.INFINITE_RECURRING));
        return new ProductDetails(id, ProductType.SUBS, null, Collections.singletonList(
                new ProductDetails.SubscriptionOfferDetails(id + ":offer", new ProductDetails.PricingPhases(phases))));
    }

    /** Test-only: the store holds a purchase of this product from now on. */
    public static void setPurchase(String productId) {
        purchases.add(new Purchase(Collections.singletonList(productId), productId + ":token",
                System.currentTimeMillis(), "order:" + productId, true, 1, Purchase.PurchaseState.PURCHASED));
    }

    /** Test-only: the store service cannot be reached (setup answers BILLING_UNAVAILABLE). */
    public static void setAvailable(boolean isAvailable) {
        available = isAvailable;
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Answers on the caller's thread before returning and never calls
     * onBillingServiceDisconnected; Play Billing answers asynchronously.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = available;
        stateListener.onBillingSetupFinished(available ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is unavailable"));
    }

    /**
     * Like the other calls here, this answers at once and ignores isReady; Play Billing reports
     * SERVICE_DISCONNECTED before a connection is set up.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (ProductDetails details : STORE) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                if (details.getProductId().equals(product.getProductId()) && details.getProductType().equals(product.getProductType())) {
                    found.add(details);
                }
            }
        }
        detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : purchases) {
            for (ProductDetails details : STORE) {
                if (purchase.getProducts().contains(details.getProductId()) && details.getProductType().equals(params.getProductType())) {
                    found.add(purchase);
                }
            }
        }
        purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    /**
     * The flow never completes a purchase: it ends as canceled by the user, or, for a product the
     * store already holds (a test's own setPurchase), as already owned with that purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The listener hears the outcome before this returns it; in Play Billing the returned
        // result only tells whether the flow launched.
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(productId)) {
                owned.add(purchase);
            }
        }
        BillingResult result = owned.isEmpty()
                ? new BillingResult(BillingResponseCode.USER_CANCELED, "Purchase canceled")
                : new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned");
        listener.onPurchasesUpdated(result, owned.isEmpty() ? null : owned);
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                purchase.acknowledged = true;
            }
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        // Always an empty history, whatever purchases setPurchase added.
        listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK, ""), Collections.emptyList());
    }
}
