/*
 * Failure categories passed to PurchaseListener.onPurchaseError.
 */
package billing.purchase;

public enum PurchaseError {
    FailedToConnect,
    FailedToQuery,
    AlreadyPurchased,
    PurchaseFlowCanceled,
    FailedToPurchase,
    NothingToRestore
}
