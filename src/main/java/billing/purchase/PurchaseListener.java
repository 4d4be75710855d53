/*
 * A callback for purchase events. Product loading and availability have empty default bodies, so
 * an implementer must supply only the error, update and restore callbacks.
 */
package billing.purchase;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import java.util.List;

public interface PurchaseListener {

    default void onProductLoaded(Product product) {}

    default void onProductAvailable(Product product) {}

    void onPurchaseError(PurchaseError error, String message, boolean flag);

    void onPurchaseUpdated(ProductInfo productInfo);

    void onPurchasesRestored(List list);
}
