/*
 * Declares a parcelable pairing of a product with a discount product that may be null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product

public sealed interface ProductWithDiscount : Parcelable {
    public val product: Product
    public val discountProduct: Product?
}
