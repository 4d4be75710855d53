/*
 * Holds a discount rate, in-app products and feature resource ids, and parcels them as the rate,
 * the products written inline, then a count followed by each id. createFromParcel reads them back
 * in that same order.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
data class WinBackConfig(
    val discountRate: Int,
    val products: InAppProducts,
    val featuresResIds: List<Int>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(discountRate)
        // No class name is written, so the reader must use InAppProducts.CREATOR at this point.
        products.writeToParcel(dest, flags)

        dest.writeInt(featuresResIds.size)
        for (featureResId in featuresResIds) {
            dest.writeInt(featureResId)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<WinBackConfig> {
            override fun createFromParcel(source: Parcel): WinBackConfig {
                val discountRate = source.readInt()
                val products = InAppProducts.CREATOR.createFromParcel(source)
                // A count of 0 yields an empty list, and the count must match the number of ints
                // written after it.
                val featuresSize = source.readInt()
                val featuresResIds = ArrayList<Int>(featuresSize)

                repeat(featuresSize) {
                    featuresResIds.add(source.readInt())
                }

                return WinBackConfig(
                    discountRate = discountRate,
                    products = products,
                    featuresResIds = featuresResIds,
                )
            }

            override fun newArray(size: Int): Array<WinBackConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
