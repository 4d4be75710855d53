// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// Only the members the app calls.
package com.android.billingclient.api;

public final class QueryProductDetailsParams {
    public static final class Product {
        private final String productId;
        private final String productType;

        public Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }
    }
}
