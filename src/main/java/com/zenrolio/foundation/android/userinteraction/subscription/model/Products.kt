/*
 * Groups three subscription offers into one parcelable set, with one variant for each kind of
 * offer: Standard, WinBack and Discount. Each variant holds its three slots as ProductWithDiscount
 * values. Only Standard builds its slots itself, through create, which wraps raw Product values;
 * WinBack and Discount take slots that are already built.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

/**
 * None of the variants is a data class or overrides equals, so two sets holding the same products
 * are equal only when they are the same instance.
 */
sealed interface Products : Parcelable {
    val first: ProductWithDiscount
    val second: ProductWithDiscount
    val third: ProductWithDiscount

    /**
     * The constructor is private, so outside code can build a Standard only through create.
     */
    @Parcelize
    class Standard private constructor(
        override val first: ProductWithDiscount,
        override val second: ProductWithDiscount,
        override val third: ProductWithDiscount
    ) : Products {

        /**
         * Prints the wrapped product of each slot rather than the wrapper, unlike WinBack and
         * Discount, which print the ProductWithDiscount values themselves.
         */
        override fun toString(): String {
            return "Standard" +
                    "(" +
                    "first=${first.product}, " +
                    "second=${second.product}, " +
                    "third=${third.product}" +
                    ")"
        }

        companion object {
            /**
             * Wraps each Product in ProductWithDiscountImpl and keeps the argument order as first,
             * second, third.
             */
            fun create(
                first: Product,
                second: Product,
                third: Product
            ) = Standard(
                first = ProductWithDiscountImpl(first),
                second = ProductWithDiscountImpl(second),
                third = ProductWithDiscountImpl(third)
            )
        }
    }

    @Parcelize
    class WinBack(
        override val first: ProductWithDiscount,
        override val second: ProductWithDiscount,
        override val third: ProductWithDiscount
    ) : Products {

        override fun toString(): String {
            return "WinBack" +
                    "(" +
                    "first=$first, " +
                    "second=$second, " +
                    "third=$third" +
                    ")"
        }
    }

    @Parcelize
    class Discount(
        override val first: ProductWithDiscount,
        override val second: ProductWithDiscount,
        override val third: ProductWithDiscount
    ) : Products {

        override fun toString(): String {
            return "Discount" +
                    "(" +
                    "first=$first, " +
                    "second=$second, " +
                    "third=$third" +
                    ")"
        }
    }
}
