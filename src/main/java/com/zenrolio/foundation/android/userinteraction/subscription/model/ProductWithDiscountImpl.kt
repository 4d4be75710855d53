/*
 * Internal parcelable implementation of ProductWithDiscount; discountProduct defaults to null, so
 * callers can pass only the main product.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ProductWithDiscountImpl(
    override val product: Product,
    override val discountProduct: Product? = null
) : ProductWithDiscount
