/*
 * Describes the kinds of subscription screen as a sealed, parcelable family, so one can travel in
 * a bundle and be matched exhaustively. Standard and Discount also expose promotions through
 * PromotionSubscriptionType. No variant overrides the trial switch or the labels, so all three
 * keep the defaults: trial off and no labels.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.calculator.ai.scientific.photo.maths.solver.free.R
import config.PromotionSubscriptionType
import kotlinx.parcelize.Parcelize

/**
 * What the subscription screen shows: a standard paywall, a discount offer or a win-back offer.
 */
sealed interface SubscriptionType : Parcelable {
    /**
     * Built only once a Context is at hand; see TitleProvider.
     */
    val title: TitleProvider
    /**
     * Each variant narrows this to its own ProductsConfig subtype, so code holding a variant gets
     * the matching config without a cast.
     */
    val productsConfig: ProductsConfig

    /** The trial switch starts on. */
    val isTrialEnabled: Boolean get() = false

    /** The label over the discounted plans and over the trial plans, where the type has one. */
    val discountLabel: String? get() = null
    val trialLabel: String? get() = null

    @Parcelize
    data class Standard(
        override val title: TitleProvider,
        override val productsConfig: ProductsConfig.Standard,
        override val promotions: Promotions = Promotions.EMPTY,
        val featuresConfig: FeaturesConfig,
        val prileNia: PrileNia? = null,
        val reviews: List<UserReview>? = null,
        /** The image over the title (the app's icon unless given), the subtitle and the content's background image. */
        val appImage: AppImage = AppImage(R.drawable.ic_launcher),
        val subtitleResId: Int? = null,
        val backgroundImageResId: Int? = null,
    ) : SubscriptionType, PromotionSubscriptionType

    /**
     * Adds the block describing the offer; like Standard it carries promotions and features.
     */
    @Parcelize
    data class Discount(
        override val title: TitleProvider,
        val discountBlockConfig: DiscountBlockConfig,
        override val productsConfig: ProductsConfig.Discount,
        override val promotions: Promotions = Promotions.EMPTY,
        val featuresConfig: FeaturesConfig,
    ) : SubscriptionType, PromotionSubscriptionType

    /**
     * Overrides only title and products, so it also has no promotions.
     */
    @Parcelize
    data class WinBack(
        override val title: TitleProvider,
        override val productsConfig: ProductsConfig.WinBack,
    ) : SubscriptionType
}
