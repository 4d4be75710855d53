/*
 * An application-side source of the PurchaseConfig used by the remove-ads flow.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

/**
 * Implemented by the application: the remove-ads screen's configuration.
 */
interface PurchaseConfigProvider {
    val purchaseConfig: PurchaseConfig
}
