/*
 * Describes one feature entry: an image, a title and a summary held as TextValue, and two
 * background drawable ids that default to 0. A secondary constructor takes string resource ids and
 * wraps them in TextValue.Res. Parceling writes the image id, the title, the summary and the two
 * background ids in that order, and FeatureCreator reads them back in the same order.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.zenrolio.foundation.android.userinteraction.TextValue

public data class Feature(
    @DrawableRes val imageResId: Int,
    val title: TextValue,
    val summary: TextValue,
    @DrawableRes val backgroundResId: Int = 0,
    @DrawableRes val textBackgroundResId: Int = 0,
) : Parcelable {

    public constructor(
        @DrawableRes imageResId: Int,
        @StringRes titleTextRes: Int,
        @StringRes summaryTextRes: Int,
        @DrawableRes backgroundResId: Int = 0,
        @DrawableRes textBackgroundResId: Int = 0,
    ) : this(
        imageResId,
        TextValue.Res(titleTextRes),
        TextValue.Res(summaryTextRes),
        backgroundResId,
        textBackgroundResId
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(imageResId)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(summary, flags)
        dest.writeInt(backgroundResId)
        dest.writeInt(textBackgroundResId)
    }

    public class FeatureCreator : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel): Feature {
            val imageResId = parcel.readInt()
            // The class loader lets readParcelable find the concrete TextValue's CREATOR, and !!
            // throws if a null was read.
            val title = parcel.readParcelable<TextValue>(Feature::class.java.classLoader)!!
            val summary = parcel.readParcelable<TextValue>(Feature::class.java.classLoader)!!

            // The two background ids are read inside the named arguments, which Kotlin evaluates
            // in the order written here, so swapping those two lines would swap the values.
            return Feature(
                imageResId = imageResId,
                title = title,
                summary = summary,
                backgroundResId = parcel.readInt(),
                textBackgroundResId = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Feature?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        @Suppress("unused")
        public val CREATOR: Parcelable.Creator<Feature> = FeatureCreator()
    }
}
