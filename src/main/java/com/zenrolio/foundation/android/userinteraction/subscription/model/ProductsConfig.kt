/*
 * Pairs a product set with the plan that starts out selected and with presentation flags, one
 * variant for each kind of product set. Each variant accepts only its matching Products subtype.
 * Standard and Discount also carry orientation, optional trial products and price flags through
 * DisplayOptions and PeriodOptions, while WinBack carries none of these. Every constructor checks
 * that the selected plan does not resolve to EmptyProduct, so a config cannot be built around a
 * blank slot.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import productlookup.select
import subscriptionconfig.DisplayOptions
import subscriptionconfig.Orientation
import subscriptionconfig.PeriodOptions
import subscriptionconfig.PlanIndex

sealed interface ProductsConfig : Parcelable {
    val products: Products
    val selectedProduct: PlanIndex
    val periodDurationExplicit: Boolean

    @Parcelize
    data class Standard(
        override val products: Products.Standard,
        override val orientation: Orientation = Orientation.HORIZONTAL,
        override val trialProducts: TrialProducts.Standard? = null,
        override val selectedProduct: PlanIndex = PlanIndex.SECOND,
        override val periodDurationExplicit: Boolean = true,
        override val priceSizeFix: Boolean = false,
        override val showForeverPrice: Boolean = false,
    ) : ProductsConfig, DisplayOptions, PeriodOptions {
        /**
         * Throws IllegalArgumentException during construction when select returns EmptyProduct;
         * with the default SECOND selection, the second slot must therefore hold a real product.
         */
        init {
            require(products.select(selectedProduct) !is EmptyProduct) {
                "selectedProduct should point to a valid product"
            }
        }
    }

    /**
     * Takes no trial products or display flags, only the selection and the period setting.
     */
    @Parcelize
    data class WinBack(
        override val products: Products.WinBack,
        override val selectedProduct: PlanIndex = PlanIndex.SECOND,
        override val periodDurationExplicit: Boolean = true,
    ) : ProductsConfig {
        init {
            require(products.select(selectedProduct) !is EmptyProduct) {
                "selectedProduct should point to a valid product"
            }
        }
    }

    @Parcelize
    data class Discount(
        override val products: Products.Discount,
        override val orientation: Orientation = Orientation.HORIZONTAL,
        override val trialProducts: TrialProducts.Discount? = null,
        override val selectedProduct: PlanIndex = PlanIndex.SECOND,
        override val periodDurationExplicit: Boolean = true,
        override val priceSizeFix: Boolean = false,
        override val showForeverPrice: Boolean = false,
    ) : ProductsConfig, DisplayOptions, PeriodOptions {
        init {
            require(products.select(selectedProduct) !is EmptyProduct) {
                "selectedProduct should point to a valid product"
            }
        }
    }
}
