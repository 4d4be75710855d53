/*
 * Describes two parcelable follow-up offers tied to a subscription product: a discount and an
 * extended trial. Each carries resource ids for its theme, image, title, description and two
 * buttons. The sealed interface exposes the shared members, so callers can read the product,
 * style, image and button texts without knowing the variant. Title, description and discount are
 * only reachable after a when over the two classes.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

public sealed interface PrileNia : Parcelable {
    public val product: Product.Subscription
    /**
     * A theme style resource id; each variant defaults it to its own R.style theme.
     */
    public val style: Int

    @get:DrawableRes
    public val image: Int

    @get:StringRes
    public val primaryButtonText: Int

    @get:StringRes
    public val secondaryButtonText: Int

    @Parcelize
    public data class Discount(
        override val product: Product.Subscription,
        override val style: Int = R.style.Theme_Subscription_PrileNia_Discount,

        @DrawableRes
        override val image: Int,

        @StringRes
        val title: Int = R.string.subscription_followup_discount_title,

        @StringRes
        val description: Int = R.string.subscription_followup_discount_description_premium,

        @StringRes
        override val primaryButtonText: Int = R.string.subscription_get_premium,

        @StringRes
        override val secondaryButtonText: Int = R.string.subscription_followup_secondary_button,

        val discount: Int
    ) : PrileNia

    @Parcelize
    public data class ExtendedTrial(
        override val product: Product.Subscription,
        override val style: Int = R.style.Theme_Subscription_PrileNia_Trial,

        @DrawableRes
        override val image: Int,

        @StringRes
        val title: Int = R.string.subscription_followup_trial_title_premium,

        @StringRes
        val description: Int = R.string.subscription_followup_trial_description_premium,

        @StringRes
        override val primaryButtonText: Int = R.string.subscription_followup_trial_primary_button,

        @StringRes
        override val secondaryButtonText: Int = R.string.subscription_followup_secondary_button
    ) : PrileNia
}
