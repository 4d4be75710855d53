/*
 * Shows a promotion badge with an elevated Material shape background tinted from a theme attribute
 * for each style. applyText either turns on uniform auto-size between the base class's min and max
 * sizes or fixes the text at the max size. After layout, a Discount text that still overflows at
 * the minimum size is replaced by a short "-N%" form. The number formatter for that form lives in
 * the companion and is shared by every instance. During measure, an overflowing BestOfferStyle
 * text loses its start compound drawable.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.google.android.material.shape.MaterialShapeDrawable

import java.text.NumberFormat
import java.util.Locale

import theming.resolveColorStateList

import dimension.DimensionUtils

import app.subscription3.BestOfferStyle
import app.subscription3.Discount
import app.subscription3.PopularStyle
import app.subscription3.PromoLabel
import app.subscription3.PromotionStyle

class PromoLabelVertical @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : PromoLabel(context, attrs, defStyleAttr) {

    /**
     * The drawable is created and installed as the background on first access, which happens in
     * setBackgroundInternal, so there is no shape background before a style is applied.
     */
    private val backgroundDrawable by lazy { MaterialShapeDrawable().also { background = it } }

    init {
        configureText()

        // Elevation and drawable padding both come from 3dp using system display metrics.
        elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            Resources.getSystem().displayMetrics
        )
        compoundDrawablePadding = DimensionUtils.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3f,
                Resources.getSystem().displayMetrics
            )
        )
    }

    /**
     * Uses the short discount string, unlike the horizontal label's long one.
     */
    override fun getPromotionText(style: PromotionStyle): String {
        return when (style) {
            is Discount -> {
                context.getString(R.string.subscription_discount, style.value)
            }
            is BestOfferStyle -> {
                context.getString(R.string.subscription_best_offer_improved)
            }
            else -> {
                context.getString(R.string.subscription_popular_adv)
            }
        }
    }

    /**
     * Auto-size steps in 1px increments between minTextSize and maxTextSize, given in pixels. When
     * not animated, auto-size is turned off before setTextSize, because setTextSize has no effect
     * while auto-size is enabled.
     */
    override fun applyText(text: String, animated: Boolean) {
        if (animated) {
            if (Build.VERSION.SDK_INT >= 27) {
                setAutoSizeTextTypeUniformWithConfiguration(
                    minTextSize,
                    maxTextSize,
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
            } else {
                setAutoSizeTextTypeUniformWithConfiguration(
                    minTextSize,
                    maxTextSize,
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
            }
        } else {
            if (Build.VERSION.SDK_INT >= 27) {
                setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            } else {
                setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
        }

        setText(text)
    }

    /**
     * This runs after super so measuredWidth and padding are final. For example, with width 200
     * and padding 20+20, 160px are available; a 180px text at minimum size falls back to the short
     * form. applyText(..., false) restores maxTextSize, so the next layout pass skips this branch
     * whenever maxTextSize is above minTextSize.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val promoStyle = promotionStyle
        if (promoStyle is Discount) {
            val textWidth = paint.measureText(text, 0, text.length)
            val horizontalPadding = paddingLeft + paddingRight
            val availableTextWidth = measuredWidth - horizontalPadding
            if (textWidth > availableTextWidth && textSize <= minTextSize) {
                // The shared number formatter is recreated whenever the format locale changes
                val formatCategory = Locale.Category.FORMAT
                // The number formatter is cached in the companion and shared between labels. It
                // is cleared and rebuilt when the default FORMAT locale changes, so digits follow
                // the current locale.
                if (locale != Locale.getDefault(formatCategory)) {
                    locale = Locale.getDefault(formatCategory)
                    numberFormat = null
                }
                // The companion field is named explicitly because the local val shadows it; the
                // first overflow creates and stores the formatter.
                val numberFormat = Companion.numberFormat
                    ?: NumberFormat.getInstance(Locale.getDefault(formatCategory)).also {
                        Companion.numberFormat = it
                    }
                // With a value of 25 and an English locale this yields "-25%".
                applyText("-${numberFormat.format(promoStyle.value)}%", false)
            }
        }
    }

    /**
     * The check uses the content width after super.onMeasure. When it triggers, the relative start
     * slot is cleared, and the top, right and bottom drawables returned by compoundDrawables are
     * passed into the remaining slots.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val style = promotionStyle
        if (style is BestOfferStyle &&
            paint.measureText(
                text,
                0,
                text.length
            ) > (measuredWidth - (paddingLeft + paddingRight))
        ) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                compoundDrawables[1],
                compoundDrawables[2],
                compoundDrawables[3],
            )
        }
    }

    /**
     * Each style maps to a theme attribute, which is resolved to a ColorStateList and set as the
     * fill. The else branch covers BestOfferStyle and any other style.
     */
    override fun setBackgroundInternal(style: PromotionStyle) {
        val color = when (style) {
            is PopularStyle -> {
                R.attr.subscriptionPromoPopularTint
            }
            is Discount -> {
                R.attr.subscriptionPromoDiscountTint
            }
            else -> {
                R.attr.subscriptionPromoBestOfferTint
            }
        }

        backgroundDrawable.fillColor = context.resolveColorStateList(color)
    }

    companion object {

        const val DEFAULT_INDEX = 0

        /** The number formatter shared by all labels and the FORMAT locale it was made for. */
        private var locale: Locale? = null
        private var numberFormat: NumberFormat? = null
    }
}
