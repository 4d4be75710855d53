/*
 * Holds a drawable resource id with a height and width, each a Dimension that defaults to a fixed
 * 74, and makes it Parcelable by writing the id and then both dimensions, which AppImageCreator
 * reads back in that same order.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

public data class AppImage(
    @DrawableRes val resId: Int,
    val height: Dimension = Dimension.Fixed(74),
    val width: Dimension = Dimension.Fixed(74),
) : Parcelable {

    /**
     * AppImage(id, 40) becomes Fixed(40) for the next constructor, which uses it for both height
     * and width.
     */
    public constructor(@DrawableRes resId: Int, size: Int) : this(resId, Dimension.Fixed(size))

    public constructor(@DrawableRes resId: Int, dimension: Dimension) : this(resId, dimension, dimension)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        dest.writeParcelable(height, flags)
        dest.writeParcelable(width, flags)
    }

    public class AppImageCreator : Parcelable.Creator<AppImage> {
        override fun createFromParcel(parcel: Parcel): AppImage {
            val resId = parcel.readInt()
            // The reads must match the write order of id, height, width, and the class loader lets
            // readParcelable find the concrete Dimension's CREATOR.
            val height = parcel.readParcelable<Dimension>(AppImage::class.java.classLoader)
            val width = parcel.readParcelable<Dimension>(AppImage::class.java.classLoader)
            return AppImage(resId, height!!, width!!)
        }

        override fun newArray(size: Int): Array<AppImage?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        @Suppress("unused")
        public val CREATOR: Parcelable.Creator<AppImage> = AppImageCreator()
    }
}
