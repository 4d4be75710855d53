package billing2;

import androidx.datastore.preferences.protobuf.h_2;
import androidx.datastore.preferences.protobuf.k_2;

import com.google.android.gms.internal.play_billing.zzco;

import java.util.ArrayList;
import java.util.HashSet;

public final class BillingFlowParams {
    public h_2 builder;
    public zzco products;
    public boolean forceAutoPay;
    public ArrayList oldProductIds;

    /**
     * Returns a k_2 whose c field already holds a fresh h_2, so callers receive a builder with
     * that slot filled.
     */
    public static k_2 newBuilder() {
        k_2 paramsBuilder = new k_2(29, (byte) 0);
        paramsBuilder.c = new h_2(25);
        return paramsBuilder;
    }

    public final BillingResult validate() {
        // An empty product list passes every check, because nothing after this point runs.
        if (this.products.isEmpty()) {
            return BillingResults.ok;
        }
        ProductDetailsParams productDetailsParams = (ProductDetailsParams) this.products.get(0);
        // Starts at index 1 because index 0 is the reference type. A product typed
        // "play_pass_subs" may differ from it. For example, "subs" then "inapp" fails, while
        // "inapp" then "play_pass_subs" passes.
        for (int i = 1; i < this.products.size(); i++) {
            ProductDetailsParams productDetailsParams2 = (ProductDetailsParams) this.products.get(i);
            if (!productDetailsParams2.getProductDetails().productType.equals(productDetailsParams.getProductDetails().productType) && !productDetailsParams2.getProductDetails().productType.equals("play_pass_subs")) {
                return BillingResults.create(5, "All products should have same ProductType.");
            }
        }
        ProductDetails productDetails = productDetailsParams.getProductDetails();
        // The package name of the first product is the value that every later product is compared
        // with.
        String optString = productDetails.jsonObject.optString("packageName");
        HashSet hashSet = new HashSet();
        HashSet<String> hashSet2 = new HashSet();
        for (Object productDetailsParams3 : this.products) {
            ProductDetails productDetails2 = ((ProductDetailsParams) productDetailsParams3).getProductDetails();
            productDetails2.productType.equals("subs");
            String productId = productDetails2.productId;
            String productId2 = productDetails2.productId;
            // Membership is tested before the add, so the second occurrence of an id is the one
            // reported.
            if (hashSet.contains(productId)) {
                return BillingResults.create(5, "ProductId can not be duplicated. Invalid product id: " + productId2 + ".");
            }
            hashSet.add(productId2);
            // The package comparison is skipped when either the first product or the current one
            // is "play_pass_subs".
            if (!productDetails.productType.equals("play_pass_subs") && !productDetails2.productType.equals("play_pass_subs") && !optString.equals(productDetails2.jsonObject.optString("packageName"))) {
                return BillingResults.create(5, "All products must have the same package name.");
            }
        }
        for (String str : hashSet2) {
            if (hashSet.contains(str)) {
                return BillingResults.create(5, "OldProductId must not be one of the products to be purchased. Invalid old product id: " + str + ".");
            }
        }
        // Only the first product's autopay details are examined, and a result with code 5 is
        // returned when they exist with a non-null balanceThreshold.
        AutoPayDetails autoPayDetails = productDetails.getAutoPayDetails();
        if (autoPayDetails != null && autoPayDetails.balanceThreshold != null) {
            return BillingResults.create(5, "Both autoPayDetails and autoPayBalanceThreshold is required for constructing ProductDetailsParams for autopay.");
        }
        return BillingResults.ok;
    }

    public final int getFlags() {
        // getClass throws NullPointerException when builder is unset; otherwise the result is
        // always 0.
        this.builder.getClass();
        return 0;
    }

    public final String getAccountId() {
        this.builder.getClass();
        return null;
    }

    public final String getObfuscatedProfileId() {
        this.builder.getClass();
        return null;
    }

    /**
     * A new list is returned, so callers may change it without touching oldProductIds.
     */
    public final ArrayList getOldProductIds() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.oldProductIds);
        return arrayList;
    }

    /**
     * Returns the live list, not a copy.
     */
    public final zzco getProductList() {
        return this.products;
    }

    public final boolean hasAutoPay() {
        this.builder.getClass();
        // The stream stops at the first product matching AutoPayDetailsPredicate, and forceAutoPay
        // turns the result true even when none match.
        return this.products.stream().anyMatch(new AutoPayDetailsPredicate()) || this.forceAutoPay;
    }

}
