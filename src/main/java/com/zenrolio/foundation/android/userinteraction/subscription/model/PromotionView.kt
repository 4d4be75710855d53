/*
 * Holds three integers named image, title and subtitle and round-trips them through a Parcel as
 * three consecutive ints.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable

data class PromotionView internal constructor(
    val image: Int,
    val title: Int,
    val subtitle: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order image, title, subtitle must match the read order in createFromParcel,
        // since a Parcel carries no field names.
        out.writeInt(image)
        out.writeInt(title)
        out.writeInt(subtitle)
    }

    companion object CREATOR : Parcelable.Creator<PromotionView> {
        override fun createFromParcel(parcel: Parcel): PromotionView {
            return PromotionView(
                image = parcel.readInt(),
                title = parcel.readInt(),
                subtitle = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PromotionView?> {
            return arrayOfNulls(size)
        }
    }
}
