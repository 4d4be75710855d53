/*
 * Holds one result pod (id, title, declared subpod count, a list of SubPod and a position) as
 * parsed from JSON and passed as a Parcelable. The parcel layout is id, title, numSubPods, list
 * length, each SubPod's own fields, then position. CREATOR must read exactly that order.
 */
package com.zenrolio.aicalc.api.wolfram

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Pod(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "numsubpods") val numSubPods: Int,
    @Json(name = "subpods") val subPods: List<SubPod>,
    @Json(name = "position") val position: Float
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pod> = object : Parcelable.Creator<Pod> {
            override fun createFromParcel(parcel: Parcel): Pod {
                val id = parcel.readString()!!
                val title = parcel.readString()!!
                val numSubPods = parcel.readInt()

                // The written list size, not numSubPods, decides how many SubPods are read, so the
                // two values may differ without breaking the parcel.
                val subPodsSize = parcel.readInt()
                val subPods = ArrayList<SubPod>(subPodsSize)
                repeat(subPodsSize) {
                    // Each element is decoded straight from the stream by SubPod's creator,
                    // matching writeToParcel, which calls SubPod.writeToParcel with no per-item
                    // prefix.
                    subPods += parcelableCreator<SubPod>().createFromParcel(parcel)
                }

                // position is read last because writeToParcel writes it after the list.
                val position = parcel.readFloat()

                return Pod(id, title, numSubPods, subPods, position)
            }

            override fun newArray(size: Int): Array<Pod?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeInt(numSubPods)
        writeInt(subPods.size)
        subPods.forEach { it.writeToParcel(dest, flags) }
        writeFloat(position)
    }
}
