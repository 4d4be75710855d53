/*
 * Groups exactly three Product values and parcels each with writeParcelable, which records its
 * class so the creator can rebuild it with readParcelable.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product

data class InAppProducts(
    val first: Product,
    val second: Product,
    val third: Product
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order first, second, third must match createFromParcel, because a Parcel carries no
        // field names; DiscountConfig embeds these writes after its own fields, so that order
        // matters there too.
        out.writeParcelable(first, flags)
        out.writeParcelable(second, flags)
        out.writeParcelable(third, flags)
    }

    companion object CREATOR : Parcelable.Creator<InAppProducts> {
        override fun createFromParcel(parcel: Parcel): InAppProducts {
            return InAppProducts(
                first = parcel.readParcelable(InAppProducts::class.java.classLoader)!!,
                second = parcel.readParcelable(InAppProducts::class.java.classLoader)!!,
                third = parcel.readParcelable(InAppProducts::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<InAppProducts?> {
            return arrayOfNulls(size)
        }
    }
}
