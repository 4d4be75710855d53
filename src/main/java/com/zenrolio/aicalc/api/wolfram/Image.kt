/*
 * Describes an image entry (source link, width, height and an invert flag that defaults to false
 * when JSON omits it) and makes it Parcelable. The parcel stores the fields in constructor order,
 * with the Boolean stored as an Int.
 */
package com.zenrolio.aicalc.api.wolfram

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "src") val sourceLink: String,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int,

    @Json(name = "colorinvertable")
    val colorInvertable: Boolean = false,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Image(
                    readString()!!,
                    readInt(),
                    readInt(),
                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(sourceLink)
        writeInt(width)
        writeInt(height)
        writeInt(if (colorInvertable) 1 else 0)
    }
}
