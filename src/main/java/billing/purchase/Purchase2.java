/*
 * Holds one purchase record with value semantics. equals compares all seven fields, hashCode folds
 * them together with the multiplier 31, and toString lists them. The constructor stores the
 * products list reference as passed, so later changes to that list show through this object.
 */
package billing.purchase;

import app.util2.ConfigFormatter;

import java.util.List;

public class Purchase2 {
    public final List products;
    public final long purchaseTime;
    public final String orderId;
    public final boolean isAutoRenewing;
    public final String purchaseToken;
    public final int quantity;
    public final PurchaseState purchaseState;

    public Purchase2(List<ProductInfo> products, long purchaseTime, String orderId, boolean isAutoRenewing, String purchaseToken, int quantity, PurchaseState purchaseState) {
        this.products = products;
        this.purchaseTime = purchaseTime;
        this.orderId = orderId;
        this.isAutoRenewing = isAutoRenewing;
        this.purchaseToken = purchaseToken;
        this.quantity = quantity;
        this.purchaseState = purchaseState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Purchase2)) {
            return false;
        }
        Purchase2 purchase2 = (Purchase2) obj;
        // A null products, orderId or purchaseToken on this object throws NullPointerException
        // here, because equals is called on this object's own fields.
        if (this.purchaseTime != purchase2.purchaseTime || this.isAutoRenewing != purchase2.isAutoRenewing || this.quantity != purchase2.quantity || !this.products.equals(purchase2.products) || !this.orderId.equals(purchase2.orderId) || !this.purchaseToken.equals(purchase2.purchaseToken) || this.purchaseState != purchase2.purchaseState) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.products.hashCode() * 31;
        // Folds the high 32 bits of the time into the low ones, the same way Long.hashCode does.
        long j = this.purchaseTime;
        // Fields enter the hash in order: products, time, orderId, auto-renew flag as 1 or 0,
        // token, quantity, then state.
        int combined = (ConfigFormatter.combineStringHash((ConfigFormatter.combineStringHash((hashCode + (int) (j ^ (j >>> 32))) * 31, 31, this.orderId) + (this.isAutoRenewing ? 1 : 0)) * 31, 31, this.purchaseToken) + this.quantity) * 31;
        return this.purchaseState.hashCode() + combined;
    }

    @Override
    public final String toString() {
        List list = this.products;
        PurchaseState purchaseState = this.purchaseState;
        // The label reads Purchase rather than Purchase2, and the purchase token is printed in
        // full.
        return "Purchase(products=" + list + ", purchaseTime=" + this.purchaseTime + ", orderId='" + this.orderId + "', isAutoRenewing=" + this.isAutoRenewing + ", purchaseToken='" + this.purchaseToken + "', quantity=" + this.quantity + ", purchaseState=" + purchaseState + ")";
    }
}
