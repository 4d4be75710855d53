/*
 * Holds four rating thresholds, session and day counts after a 5-star and after a 4-star rating,
 * each defaulting to 30. They are flattened into a Parcel as four ints in declaration order, and
 * CREATOR reads them back in the same order.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.os.Parcel
import android.os.Parcelable

data class EmpowerRatingAlgorithmParams(
    val sessionsAfter5Stars: Int = 30,
    val daysAfter5Stars: Int = 30,

    val sessionsAfter4Stars: Int = 30,
    val daysAfter4Stars: Int = 30,
) : Parcelable {

    override fun describeContents() = 0
    /**
     * Parcel fields are positional, so this write order must match createFromParcel exactly.
     * Reordering either side would silently swap values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sessionsAfter5Stars)
        dest.writeInt(daysAfter5Stars)

        dest.writeInt(sessionsAfter4Stars)
        dest.writeInt(daysAfter4Stars)
    }

    companion object CREATOR : Parcelable.Creator<EmpowerRatingAlgorithmParams> {

        override fun createFromParcel(source: Parcel) = EmpowerRatingAlgorithmParams(
            sessionsAfter5Stars = source.readInt(),
            daysAfter5Stars = source.readInt(),
            sessionsAfter4Stars = source.readInt(),
            daysAfter4Stars = source.readInt(),
        )

        override fun newArray(size: Int): Array<EmpowerRatingAlgorithmParams?> = arrayOfNulls(size)
    }
}
