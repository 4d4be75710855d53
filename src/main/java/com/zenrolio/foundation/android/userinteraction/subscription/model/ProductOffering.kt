/*
 * Describes one offered Product with its price text, two period strings and a trial count,
 * parceled as the product followed by three strings and an int.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * The internal constructor limits creating offerings to this module, while the properties stay
 * readable from outside.
 */
data class ProductOffering internal constructor(
    val product: Product,
    val price: String,
    val periodFormatted: String,
    val period: String,
    val trial: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(product, flags)
        out.writeString(price)
        out.writeString(periodFormatted)
        out.writeString(period)
        out.writeInt(trial)
    }

    companion object CREATOR : Parcelable.Creator<ProductOffering> {
        override fun createFromParcel(parcel: Parcel): ProductOffering {
            return ProductOffering(
                product = parcel.readParcelable(ProductOffering::class.java.classLoader)!!,
                price = parcel.readString()!!,
                periodFormatted = parcel.readString()!!,
                period = parcel.readString()!!,
                trial = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProductOffering?> {
            return arrayOfNulls(size)
        }
    }
}
