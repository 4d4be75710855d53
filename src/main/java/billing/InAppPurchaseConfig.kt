/*
 * Bundles the store client, purchase observer and in-house configuration that
 * PurchaseStatusManager.initialize reads.
 */
package billing

import billing.purchase.NullPurchaseObserver
import billing.purchase.PurchaseObserver

data class InAppPurchaseConfig(
    val client: InAppStore,
    val storage: PurchaseObserver,
    val inHouseConfiguration: InHouseConfiguration
) {
    companion object {
        /**
         * Uses NoPurchases, NullPurchaseObserver and a configuration whose isAvailable always
         * returns false.
         */
        val DEFAULT = InAppPurchaseConfig(
            NoPurchases(),
            NullPurchaseObserver(),
            InHouseConfiguration { false }
        )
    }
}
