/*
 * Parcelable settings for a subscription screen, made either through Builder or by copying an
 * existing config with a new placement. Builder takes placement and type up front, derives the
 * analytics label from the type, and lets the theme change before build(). Fields build() does not
 * take from the builder come out as fixed dialog styles or null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.StyleRes
import com.calculator.ai.scientific.photo.maths.solver.free.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionConfig(
    val type: SubscriptionType,
    @param:StyleRes val theme: Int,
    val placement: String,
    val paywallCustomization: String?,
    val analyticsType: String,
    @param:StyleRes val noInternetDialogTheme: Int,
    @param:StyleRes val interactionDialogTheme: Int,
    val darkTheme: Boolean?,
    val vibrationEnabled: Boolean?,
    val soundEnabled: Boolean?,
    val offering: String?
) : Parcelable {

    companion object {

        /**
         * Copies every field and replaces only placement, giving the same result as copy(placement
         * = placement), exposed as a static method for Java callers.
         */
        @JvmStatic
        fun withPlacement(config: SubscriptionConfig, placement: String): SubscriptionConfig {
            return SubscriptionConfig(
                type = config.type,
                theme = config.theme,
                placement = placement,
                paywallCustomization = config.paywallCustomization,
                analyticsType = config.analyticsType,
                noInternetDialogTheme = config.noInternetDialogTheme,
                interactionDialogTheme = config.interactionDialogTheme,
                darkTheme = config.darkTheme,
                vibrationEnabled = config.vibrationEnabled,
                soundEnabled = config.soundEnabled,
                offering = config.offering
            )
        }
    }

    class Builder(private val placement: String, private val type: SubscriptionType) {

        @StyleRes
        var theme: Int = R.style.Theme_Subscription

        /**
         * Computed once at construction from type, so it never changes afterwards; for example, a
         * Standard type with reviews null or empty gives "base", and one with at least one review
         * gives "base_review".
         */
        private val analyticsType: String = when (type) {
            is SubscriptionType.Standard -> {
                if (type.reviews.isNullOrEmpty()) "base" else "base_review"
            }
            is SubscriptionType.Discount -> "discounts"
            is SubscriptionType.WinBack -> "win_back"
        }

        /**
         * Can be called more than once; each call reads the current theme, so useAiCalculatorTheme
         * or a theme assignment must come before it to take effect.
         */
        fun build(): SubscriptionConfig {
            return SubscriptionConfig(
                type = type,
                theme = theme,
                placement = placement,
                analyticsType = analyticsType,
                noInternetDialogTheme = R.style.Theme_Dialog_NoInternet,
                interactionDialogTheme = R.style.Theme_InteractionDialog,
                paywallCustomization = null,
                darkTheme = null,
                vibrationEnabled = null,
                soundEnabled = null,
                offering = null,
            )
        }

        fun useAiCalculatorTheme() {
            theme = R.style.Theme_AICalculator_Subscription
        }
    }
}
