/*
 * Parcelable sealed set of promotion labels: two stateless markers and a discount subtype, so a
 * `when` over them can be exhaustive.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

sealed interface Promotion : Parcelable {

    @Parcelize
    data object Popular : Promotion

    @Parcelize
    data object BestOffer : Promotion

    sealed interface Discount : Promotion {

        @Parcelize
        data class Fixed(val value: Int) : Discount

        /**
         * Holds only the base product; no discount value is computed here.
         */
        @Parcelize
        data class Calculated(val baseProduct: Product.Subscription) : Discount
    }
}
