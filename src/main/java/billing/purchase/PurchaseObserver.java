/*
 * A contract for components that say whether they can handle, or have already handled, a purchase,
 * and that act on purchases and products.
 */
package billing.purchase;

import com.zenrolio.foundation.applicationmanagement.market.Product;

public interface PurchaseObserver {

    void handleProduct(Product product);

    void handlePurchase(ProductInfo productInfo);

    boolean canHandlePurchase(ProductInfo productInfo);

    boolean isPurchaseHandled(ProductInfo productInfo);
}
