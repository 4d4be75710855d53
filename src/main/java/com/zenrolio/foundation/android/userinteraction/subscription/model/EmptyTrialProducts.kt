/*
 * Fills all three trial slots with the EmptyProduct placeholder. Like that placeholder, it parcels
 * as one throwaway int that the creator reads before returning the singleton.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable

internal data object EmptyTrialProducts : TrialProducts {
    override val first: ProductWithDiscount = EmptyProduct

    /**
     * Properties initialize from top to bottom, so second and third rely on first being declared
     * and set above them.
     */
    override val second: ProductWithDiscount = first

    override val third: ProductWithDiscount = second

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    public class EmptyTrialProductsCreator : Parcelable.Creator<EmptyTrialProducts> {
        override fun createFromParcel(parcel: Parcel): EmptyTrialProducts {
            parcel.readInt()
            return EmptyTrialProducts
        }

        override fun newArray(size: Int): Array<EmptyTrialProducts?> = arrayOfNulls(size)
    }

    @JvmField
    @Suppress("unused")
    public val CREATOR: Parcelable.Creator<EmptyTrialProducts> = EmptyTrialProductsCreator()
}
