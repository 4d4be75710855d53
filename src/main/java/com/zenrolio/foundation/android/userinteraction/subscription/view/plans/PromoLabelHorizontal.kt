/*
 * Renders a promotion badge whose text, background gradient and text size depend on the current
 * promotion style. At construction the view reads three color sets from styled attributes, and it
 * throws if any is missing. setBackgroundInternal turns the matching set into a bottom-left to
 * top-right gradient whose corners are rounded only on the end side. Every applyText call, and
 * every change to textResizeThresholdWidth, runs resizeText, which picks one of two fixed sizes by
 * comparing the measured text width with the threshold.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import display.DisplayUnits as ConfigFormatter

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.annotation.ColorInt

import com.calculator.ai.scientific.photo.maths.solver.free.R

import kotlin.properties.Delegates

import androidx.core.content.ContextCompat

import dimension.DimensionUtils

import app.subscription3.BestOfferStyle
import app.subscription3.Discount
import app.subscription3.PopularStyle
import app.subscription3.PromoLabel
import app.subscription3.PromotionStyle

import java.util.Locale

class PromoLabelHorizontal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : PromoLabel(context, attrs, defStyleAttr) {

    /**
     * The observer re-sizes the text already shown, so a new threshold takes effect without new
     * text. With the default 0, the threshold never exceeds a measured width, so the text stays at
     * minTextSize.
     */
    var textResizeThresholdWidth by Delegates.observable(0) { _, _, _ ->
        resizeText(text)
    }

    /**
     * init either overwrites all three arrays from attributes or throws, so these defaults last
     * only until construction finishes.
     */
    @ColorInt
    var popularColors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)

    @ColorInt
    var discountColors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)

    @ColorInt
    var bestOfferColors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)

    /**
     * Each value is converted to pixels once per instance; resizeText switches between 14sp and
     * 12sp.
     */
    override val horizontalPadding = ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 10f)

    override val maxTextSize = ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_SP, 14f)

    override val minTextSize = ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_SP, 12f)

    override val compoundDrawableBounds = Rect(
        0,
        0,
        ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 10f),
        ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 15f)
    )

    /**
     * cornerRadii holds x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
     * Left-to-right rounds the right corners and right-to-left rounds the left ones, so the
     * rounding always sits at the end side. Direction comes from the default Locale, not from the
     * view's own layout direction.
     */
    private fun getBackgroundCornerRadiusArray(): FloatArray {
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        )
        return if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
            View.LAYOUT_DIRECTION_LTR
        ) {
            floatArrayOf(
                0f,
                0f,
                radius,
                radius,
                radius,
                radius,
                0f,
                0f
            )
        } else {
            floatArrayOf(
                radius,
                radius,
                0f,
                0f,
                0f,
                0f,
                radius,
                radius
            )
        }
    }

    init {
        // Styleable indices 2, 1 and 0 feed popular, discount and best-offer colors; the
        // TypedArray is recycled only after all three reads.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.PromoLabelHorizontal,
            0,
            0
        ).run {
            popularColors = readColors(this, 2)
            discountColors = readColors(this, 1)
            bestOfferColors = readColors(this, 0)
            recycle()
        }
        configureText()

        // A 4dp gap, rounded to whole pixels, between the text and its compound drawables.
        compoundDrawablePadding = DimensionUtils.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            )
        )
    }

    /**
     * Only Discount inserts its value into the string; any style other than Discount or
     * BestOfferStyle gets the popular text.
     */
    override fun getPromotionText(style: PromotionStyle): String {
        return when (style) {
            is Discount -> {
                context.getString(R.string.subscription_discount_long, style.value)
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
     * Resizing comes before setText so the new string first appears at its final size. The width
     * is measured with the paint's current size.
     */
    override fun applyText(text: String, animated: Boolean) {
        resizeText(text)
        setText(text)
    }

    /**
     * Throws IllegalStateException when the attribute has no resource id (-1) or has an
     * unsupported type. An array reference yields the array's colors as given. A single color
     * yields a two-element array with that color twice, so the gradient comes out flat.
     */
    fun readColors(attributes: TypedArray, index: Int): IntArray {
        val colors: IntArray
        val resourceId = attributes.getResourceId(index, -1)
        if (resourceId == -1) {
            error("Specify \"app:promoColors\"")
        }

        when (attributes.getType(index)) {
            TypedValue.TYPE_REFERENCE -> {
                colors = attributes.resources.getIntArray(resourceId)
            }
            TypedValue.TYPE_INT_COLOR_ARGB8, TypedValue.TYPE_INT_COLOR_RGB8 -> {
                colors = IntArray(2)
                val color = ContextCompat.getColor(context, resourceId)
                for (i in colors.indices) {
                    colors[i] = color
                }
            }
            else -> error("Unable to resolve promo color")
        }

        return colors
    }

    /**
     * The comparison is strict: with a threshold of 300px, a text 250px wide gets maxTextSize,
     * while one exactly 300px wide gets minTextSize.
     */
    fun resizeText(text: CharSequence) {
        val textWidth = paint.measureText(text, 0, text.length)

        if (textResizeThresholdWidth > textWidth) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize.toFloat())
        }
    }

    /**
     * A new GradientDrawable is built on every call. The else branch covers BestOfferStyle and any
     * other style.
     */
    override fun setBackgroundInternal(style: PromotionStyle) {
        @ColorInt val bgColors = when (style) {
            is Discount -> {
                discountColors
            }
            is PopularStyle -> {
                popularColors
            }
            else -> {
                bestOfferColors
            }
        }

        background = GradientDrawable(
            GradientDrawable.Orientation.BL_TR,
            bgColors
        ).apply {
            cornerRadii = getBackgroundCornerRadiusArray()
        }
    }
}
