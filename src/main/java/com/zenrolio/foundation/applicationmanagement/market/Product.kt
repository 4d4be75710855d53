/*
 * Models the store's products as a sealed hierarchy: a one-time Purchase and five Subscription
 * kinds, each identified only by its sku string. Each concrete class implements Parcelable by
 * writing just the sku, and its CREATOR reads it back, so the write and read sides must stay in
 * step. Equality and hashing depend on both the concrete class and the sku, so a Monthly and an
 * Annual with the same sku are not equal. The recurrence property turns each kind into a billing
 * RecurrenceType, and the sealed types keep its when branches exhaustive without an else.
 */
package com.zenrolio.foundation.applicationmanagement.market

import android.os.Parcel
import android.os.Parcelable
import billing.purchase.ForeverRecurrence
import billing.purchase.ProductInfo
import billing.purchase.RecurrencePeriod
import billing.purchase.RecurrenceType
import billing.purchase.RecurringPlan

/**
 * Because this is sealed, a new subtype makes the when expressions here and in the Subscription
 * extension properties fail to compile until each gets a branch.
 */
sealed interface Product : ProductInfo, Parcelable {

    // One-time purchases never renew; subscriptions renew at their own period
    val recurrence: RecurrenceType
        get() = when (this) {
            is Purchase -> ForeverRecurrence
            is Subscription -> RecurringPlan(
                when (this) {
                    is Subscription.Weekly -> RecurrencePeriod.WEEKLY
                    is Subscription.Monthly -> RecurrencePeriod.MONTHLY
                    is Subscription.Trimonthly -> RecurrencePeriod.TRIMONTHLY
                    is Subscription.Semiannual -> RecurrencePeriod.SEMIANNUALLY
                    is Subscription.Annual -> RecurrencePeriod.ANNUALLY
                }
            )
        }

    /**
     * The inner when in recurrence, and the durationMillis and months extensions, each switch over
     * exactly these five classes.
     */
    sealed interface Subscription : Product {

        /**
         * Parcel layout for every product class is a single string holding the sku, with nothing
         * else written.
         */
        class Weekly(override val sku: String) : Subscription {

            /**
             * Zero means the parcel carries no file descriptors, which holds since only a string
             * is written.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The flags are ignored; createFromParcel must read exactly one string, matching this
             * single write.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(sku)
            }

            override fun toString(): String {
                return "Weekly(sku=$sku)"
            }

            /**
             * Hashing only the sku lets same-sku instances of different classes share a hash,
             * while equals still tells them apart by class.
             */
            override fun hashCode(): Int {
                return sku.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // Kotlin classes are final by default, so this is check accepts only a Weekly
                // itself.
                if (other !is Weekly) return false
                if (sku != other.sku) return false
                return true
            }

            /**
             * The companion is named CREATOR so that Android finds the static CREATOR field it
             * requires when it unparcels a Weekly.
             */
            companion object CREATOR : Parcelable.Creator<Weekly> {
                override fun createFromParcel(parcel: Parcel): Weekly {
                    // The !! throws NullPointerException if the parcel holds a null string at this
                    // position.
                    return Weekly(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Weekly?> {
                    // The slots start as null and are filled by the caller.
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Same single-string parcel layout and class-plus-sku equality as Weekly; recurrence maps
         * it to MONTHLY.
         */
        class Monthly(override val sku: String) : Subscription {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(sku)
            }

            override fun toString(): String {
                return "Monthly(sku=$sku)"
            }

            override fun hashCode(): Int {
                return sku.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Monthly) return false
                if (sku != other.sku) return false
                return true
            }

            companion object CREATOR : Parcelable.Creator<Monthly> {
                override fun createFromParcel(parcel: Parcel): Monthly {
                    // The unparcelled instance is equal to the one written, since equality depends
                    // only on class and sku.
                    return Monthly(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Monthly?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Trimonthly maps to TRIMONTHLY in recurrence and to 3 in months.
         */
        class Trimonthly(override val sku: String) : Subscription {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(sku)
            }

            override fun toString(): String {
                return "Trimonthly(sku=$sku)"
            }

            override fun hashCode(): Int {
                return sku.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Trimonthly) return false
                if (sku != other.sku) return false
                return true
            }

            companion object CREATOR : Parcelable.Creator<Trimonthly> {
                override fun createFromParcel(parcel: Parcel): Trimonthly {
                    // The !! throws NullPointerException here as well when the string read back is
                    // null.
                    return Trimonthly(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Trimonthly?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Semiannual maps to the SEMIANNUALLY period, whose name differs from the class name.
         */
        class Semiannual(override val sku: String) : Subscription {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(sku)
            }

            override fun toString(): String {
                return "Semiannual(sku=$sku)"
            }

            override fun hashCode(): Int {
                return sku.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Semiannual) return false
                if (sku != other.sku) return false
                return true
            }

            companion object CREATOR : Parcelable.Creator<Semiannual> {
                override fun createFromParcel(parcel: Parcel): Semiannual {
                    return Semiannual(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Semiannual?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Annual maps to ANNUALLY in recurrence and to 12 in months.
         */
        class Annual(override val sku: String) : Subscription {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(sku)
            }

            override fun toString(): String {
                return "Annual(sku=$sku)"
            }

            override fun hashCode(): Int {
                return sku.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Annual) return false
                if (sku != other.sku) return false
                return true
            }

            companion object CREATOR : Parcelable.Creator<Annual> {
                override fun createFromParcel(parcel: Parcel): Annual {
                    // This reads back the one string written by writeToParcel; a parcel with any
                    // other layout would give the wrong sku or a null.
                    return Annual(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Annual?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * This is the only non-subscription product; recurrence gives it ForeverRecurrence, and the
     * Subscription extensions do not apply to it.
     */
    class Purchase(override val sku: String) : Product {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sku)
        }

        override fun toString(): String {
            return "Purchase(sku=$sku)"
        }

        override fun hashCode(): Int {
            return sku.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // This fails for any Subscription, so a Purchase never equals a subscription even when
            // the sku matches.
            if (other !is Purchase) return false
            if (sku != other.sku) return false
            return true
        }

        companion object CREATOR : Parcelable.Creator<Purchase> {
            override fun createFromParcel(parcel: Parcel): Purchase {
                // A Purchase is always rebuilt as a Purchase, since each class has its own CREATOR
                // and the kind is not written to the parcel.
                return Purchase(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Purchase?> {
                return arrayOfNulls(size)
            }
        }
    }
}
