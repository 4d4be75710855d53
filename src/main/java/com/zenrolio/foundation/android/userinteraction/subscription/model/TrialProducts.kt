/*
 * Models three trial products, each a ProductWithDiscount, as a Parcelable interface with two
 * implementations holding the same three fields. Both write first, second and third to a parcel in
 * that order, and each CREATOR reads them back in the same order, so the two sequences must stay
 * aligned. Standard and Discount differ only in toString: Standard prints the wrapped products,
 * while Discount prints the whole ProductWithDiscount values.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable

interface TrialProducts : Parcelable {
    val first: ProductWithDiscount
    val second: ProductWithDiscount
    val third: ProductWithDiscount

    class Standard(
        override val first: ProductWithDiscount,
        override val second: ProductWithDiscount,
        override val third: ProductWithDiscount
    ) : TrialProducts {

        override fun toString(): String {

            return "Standard(" +
                    "first=${first.product}, " +
                    "second=${second.product}, " +
                    "third=${third.product}" +
                    ")"
        }

        /**
         * No special content flags are reported for this parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here defines the read order in CREATOR; reordering one without the other
         * swaps products after unparcelling.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeParcelable(first, flags)
            writeParcelable(second, flags)
            writeParcelable(third, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Standard> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    // Each read resolves ProductWithDiscount through this class's loader, and `!!`
                    // makes a null entry throw rather than build a Standard with a missing
                    // product.
                    Standard(
                        readParcelable<ProductWithDiscount>(Standard::class.java.classLoader)!!,
                        readParcelable<ProductWithDiscount>(Standard::class.java.classLoader)!!,
                        readParcelable<ProductWithDiscount>(Standard::class.java.classLoader)!!,
                    )
                }

                // Slots start null, as Parcelable.Creator expects for typed arrays.
                override fun newArray(size: Int) = arrayOfNulls<Standard>(size)
            }
        }
    }

    class Discount(
        override val first: ProductWithDiscount,
        override val second: ProductWithDiscount,
        override val third: ProductWithDiscount
    ) : TrialProducts {

        override fun toString(): String {
            return "Discount(" +
                    "first=$first, " +
                    "second=$second, " +
                    "third=$third" +
                    ")"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeParcelable(first, flags)
            writeParcelable(second, flags)
            writeParcelable(third, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Discount> {
                override fun createFromParcel(parcel: Parcel): Discount = with(parcel) {
                    // Reads mirror writeToParcel: first, second, then third, each required to be
                    // non-null.
                    Discount(
                        readParcelable<ProductWithDiscount>(Discount::class.java.classLoader)!!,
                        readParcelable<ProductWithDiscount>(Discount::class.java.classLoader)!!,
                        readParcelable<ProductWithDiscount>(Discount::class.java.classLoader)!!,
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Discount>(size)
            }
        }
    }

}
