/*
 * Holds a user review as two string resource ids, text and author, and parcels them as two plain
 * ints. The order is text first, then author.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class UserReview(
    @StringRes val text: Int,
    @StringRes val author: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(text)
        writeInt(author)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserReview> {

            // Reads in the order writeToParcel wrote, so text comes before author; swapping either
            // side mixes up the two ids.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                UserReview(
                    text = readInt(),
                    author = readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<UserReview>(size)
        }
    }
}
