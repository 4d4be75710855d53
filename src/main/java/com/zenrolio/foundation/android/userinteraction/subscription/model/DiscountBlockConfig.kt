/*
 * Describes a discount block in two shapes that share an end date. Base has a discount and an
 * optional background image. Advanced has a campaign image, optional campaign text and two colors.
 * Each shape writes its fields in a fixed order, and its creator reads them back in exactly that
 * order. The end date travels as a Serializable, and the optional background id goes through the
 * flag helpers defined below the interface.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import java.util.Date

public sealed interface DiscountBlockConfig : Parcelable {
    public val endDate: Date

    public data class Base(
        val discount: Int,
        override val endDate: Date,
        @DrawableRes val backgroundImageResId: Int?,
    ) : DiscountBlockConfig {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(discount)
            // The Date is written as a Serializable, so the reader must cast it back, and any
            // other object in that slot would make the cast throw.
            dest.writeSerializable(endDate)
            // This is written through the flag helper, so the reader must use
            // resolveBackgroundImageResId and not a plain readInt.
            dest.writeBackgroundImageResId(backgroundImageResId)
        }

        public class DiscountBlockConfigBaseCreator : Parcelable.Creator<Base> {
            override fun createFromParcel(parcel: Parcel): Base {
                val discount = parcel.readInt()
                val endDate = parcel.readSerializable() as Date
                val imageResId = parcel.resolveBackgroundImageResId()
                return Base(discount = discount, endDate = endDate, backgroundImageResId = imageResId)
            }

            override fun newArray(size: Int): Array<Base?> = arrayOfNulls<Base?>(size)
        }

        public companion object {
            @JvmField
            @Suppress("unused")
            public val CREATOR: Parcelable.Creator<Base> = DiscountBlockConfigBaseCreator()
        }
    }

    public data class Advanced(
        val discount: Int,
        override val endDate: Date,
        @DrawableRes val campaignImageResId: Int,
        val campaignText: CharSequence?,
        @ColorInt val expiryTextColor: Int,
        @ColorInt val expiryBackgroundColor: Int,
    ) : DiscountBlockConfig {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(discount)
            dest.writeSerializable(endDate)
            dest.writeInt(campaignImageResId)
            // TextUtils writes the text together with its spans and accepts null, and
            // CHAR_SEQUENCE_CREATOR reads it back, so the color ints that follow stay aligned.
            TextUtils.writeToParcel(campaignText, dest, flags)
            dest.writeInt(expiryTextColor)
            dest.writeInt(expiryBackgroundColor)
        }

        public class DiscountBlockConfigAdvancedCreator : Parcelable.Creator<Advanced> {
            override fun createFromParcel(parcel: Parcel): Advanced {
                val discount = parcel.readInt()
                val endDate = parcel.readSerializable() as Date
                val campaignImageResId = parcel.readInt()
                val campaignText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val expiryTextColor = parcel.readInt()
                val expiryBackgroundColor = parcel.readInt()

                return Advanced(
                    discount = discount,
                    endDate = endDate,
                    campaignImageResId = campaignImageResId,
                    campaignText = campaignText,
                    expiryTextColor = expiryTextColor,
                    expiryBackgroundColor = expiryBackgroundColor,
                )
            }

            override fun newArray(size: Int): Array<Advanced?> = arrayOfNulls<Advanced?>(size)
        }

        public companion object {
            @JvmField
            @Suppress("unused")
            public val CREATOR: Parcelable.Creator<Advanced> = DiscountBlockConfigAdvancedCreator()
        }
    }
}

// A zero flag marks a missing value; any other flag is followed by the value
private fun Parcel.resolveBackgroundImageResId(): Int? {
    val backgroundImageResId = if (readInt() == 0) {
        null
    } else {
        // The id is read only when the flag is non-zero, so a null value takes up one int and a
        // present value takes up two.
        readInt()
    }
    return backgroundImageResId
}

/**
 * A null id writes just 0, while 42 writes 1 and then 42, so a real id of 0 still reads back as 0
 * and not as null.
 */
private fun Parcel.writeBackgroundImageResId(backgroundResId: Int?) {
    if (backgroundResId == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(backgroundResId)
    }
}
