/*
 * The state of a Purchase2 record, compared by identity in its equals and hashed into its
 * hashCode.
 */
package billing.purchase;

public enum PurchaseState {
    PENDING,
    PURCHASED,
    UNSPECIFIED_STATE
}
