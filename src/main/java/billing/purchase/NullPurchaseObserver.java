/*
 * A PurchaseObserver that does nothing. It says every purchase is neither handleable nor handled
 * and ignores products and purchases, so callers can hold a non-null observer with no effect.
 */
package billing.purchase;

import com.zenrolio.foundation.applicationmanagement.market.Product;

public class NullPurchaseObserver implements PurchaseObserver {
    @Override
    public final boolean canHandlePurchase(ProductInfo purchaseInfo) {
        return false;
    }

    @Override
    public final boolean isPurchaseHandled(ProductInfo purchaseInfo) {
        return false;
    }

    @Override
    public final void handlePurchase(ProductInfo purchaseInfo) {

    }

    @Override
    public final void handleProduct(Product product) {

    }
}
