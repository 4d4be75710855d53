/*
 * Provides a shared placeholder ProductWithDiscount whose product is a Product.Purchase built from
 * "empty" and whose discount product is null. As a stateless singleton it parcels as one
 * placeholder int, which the creator reads and discards before returning the same instance.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable

import com.zenrolio.foundation.applicationmanagement.market.Product

internal data object EmptyProduct : ProductWithDiscount {
    private val emptyPurchase = Product.Purchase("empty")

    override val product: Product get() = emptyPurchase

    override val discountProduct: Product? get() = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    public class EmptyProductCreator : Parcelable.Creator<EmptyProduct> {
        override fun createFromParcel(parcel: Parcel): EmptyProduct {
            parcel.readInt()
            return EmptyProduct
        }

        override fun newArray(size: Int): Array<EmptyProduct?> = arrayOfNulls(size)
    }

    @JvmField
    @Suppress("unused")
    public val CREATOR: Parcelable.Creator<EmptyProduct> = EmptyProductCreator()
}
