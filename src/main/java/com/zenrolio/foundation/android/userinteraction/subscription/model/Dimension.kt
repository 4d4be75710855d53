/*
 * Models an image size as either wrap-content or a fixed integer, and each case carries its own
 * Parcel creator. Callers write it with writeParcelable, which records the concrete class so that
 * the matching CREATOR is used on read.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable

public sealed interface Dimension : Parcelable {
    public data object WrapContent : Dimension {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // WrapContent has no state, so it writes a placeholder int that the creator reads and
            // discards, which keeps the parcel position in step before the single instance is
            // returned.
            dest.writeInt(1)
        }

        public class DimensionWrapContentCreator : Parcelable.Creator<WrapContent> {
            override fun createFromParcel(parcel: Parcel): WrapContent {
                parcel.readInt()
                return WrapContent
            }

            override fun newArray(size: Int): Array<WrapContent?> = arrayOfNulls(size)
        }

        @JvmField
        @Suppress("unused")
        public val CREATOR: Parcelable.Creator<WrapContent> = DimensionWrapContentCreator()
    }

    public data class Fixed(val size: Int) : Dimension {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(size)
        }

        public class DimensionFixedCreator : Parcelable.Creator<Fixed> {
            override fun createFromParcel(parcel: Parcel) = Fixed(size = parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Fixed>(size)
        }

        public companion object {
            @JvmField
            @Suppress("unused")
            public val CREATOR: Parcelable.Creator<Fixed> = DimensionFixedCreator()
        }
    }
}
