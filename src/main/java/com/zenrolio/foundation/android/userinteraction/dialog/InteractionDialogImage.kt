/*
 * Wraps a single image resource id as a Parcelable so it can travel inside
 * InteractionDialogConfig, which writes it after a presence flag.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.os.Parcel
import android.os.Parcelable

data class InteractionDialogImage(
    val resId: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The whole parcel form is this one int, which createFromParcel reads back from the same
     * position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
    }

    companion object CREATOR : Parcelable.Creator<InteractionDialogImage> {
        override fun createFromParcel(parcel: Parcel): InteractionDialogImage {
            return InteractionDialogImage(
                resId = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InteractionDialogImage?> {
            return arrayOfNulls(size)
        }
    }
}
