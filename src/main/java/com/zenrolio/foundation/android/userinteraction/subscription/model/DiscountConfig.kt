/*
 * Holds a discount rate, an expiration date and three products, and carries them across a Parcel
 * by writing each field in a fixed order that createFromParcel reads back in that same order.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DiscountConfig(
    val discountRate: Int,
    val expirationDate: Date,
    val products: InAppProducts
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(discountRate)
        out.writeSerializable(expirationDate)
        // Products are written inline with no class-name header, so the reader must call
        // InAppProducts.createFromParcel directly instead of readParcelable.
        products.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<DiscountConfig> {
        override fun createFromParcel(parcel: Parcel): DiscountConfig {
            return DiscountConfig(
                discountRate = parcel.readInt(),
                expirationDate = parcel.readSerializable() as Date,
                products = InAppProducts.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DiscountConfig?> {
            return arrayOfNulls(size)
        }
    }
}
