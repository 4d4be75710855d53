/*
 * Holds a currency-rate reply (timestamp, base code and a code-to-rate map) that Moshi builds from
 * JSON and that Android can pass around as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must agree on one field order: timestamp, base, map size, then each key
 * followed by its value.
 */
package com.zenrolio.aicalc.api.openexchange

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenExchangeResponse(
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "base") val base: String,
    @Json(name = "rates") val rates: Map<String, Double>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenExchangeResponse> = object : Parcelable.Creator<OpenExchangeResponse> {
            override fun createFromParcel(parcel: Parcel): OpenExchangeResponse {
                val timestamp = parcel.readLong()
                // base is read with !!, so a parcel holding a null string at this position throws
                // NullPointerException.
                val base = parcel.readString()!!
                val mapSize = parcel.readInt()
                // The map is sized to the stored count, and a LinkedHashMap keeps entries in the
                // order they were written.
                val rates = LinkedHashMap<String, Double>(mapSize)
                repeat(mapSize) {
                    rates[parcel.readString()!!] = parcel.readDouble()
                }
                return OpenExchangeResponse(timestamp, base, rates)
            }

            override fun newArray(size: Int): Array<OpenExchangeResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(timestamp)
        writeString(base)
        // The count goes first so the reader knows how many pairs follow; for example, two rates
        // write 2, then key, double, key, double.
        writeInt(rates.size)
        rates.entries.forEach {
            writeString(it.key)
            writeDouble(it.value)
        }
    }
}
