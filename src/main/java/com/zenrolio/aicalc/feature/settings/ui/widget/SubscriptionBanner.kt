/*
 * Clickable premium banner with a horizontal gradient and rounded corners. In init it inflates its
 * layout, then builds a ripple drawable. The ripple takes its colour from a dark overlay theme,
 * draws over the gradient, and is clipped by a mask with matching corners. Finally it applies the
 * title font to the banner text.
 */
package com.zenrolio.aicalc.feature.settings.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.settings.databinding.ViewSubscriptionBannerBinding
import com.google.android.material.R as MaterialR
import fonts.FontLoader
import fonts.FontRegistry
import theming.resolveColorStateList

internal class SubscriptionBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL

        inflate(context, R.layout.view_subscription_banner, this)

        // The ripple colour is resolved through the overlay theme instead of the view's own theme,
        // so it can differ from the app's default highlight.
        val themeWrapper = ContextThemeWrapper(context, R.style.ThemeOverlay_DarkRipple)
        val rippleColor = themeWrapper.resolveColorStateList(MaterialR.attr.colorControlHighlight)

        val colors = context.resources.getIntArray(R.array.premium_gradient_colors)
        // The radius is 8dp in pixels using the system display density, so at density 2.0 it is
        // 16px.
        val cornerRadius =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                Resources.getSystem().displayMetrics
            )

        // The gradient is the visible content, and the rounded shape is the ripple mask, so the
        // ripple stays inside the same rounded corners.
        background = RippleDrawable(
            rippleColor,
            GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply { this.cornerRadius = cornerRadius },
            ShapeDrawable(RoundRectShape(FloatArray(8) { cornerRadius }, null, null)).apply {
                // For a mask only the opaque area matters, so any solid tint would work here.
                setTint(Color.WHITE)
            }
        )
        // The view must be clickable for press states to reach the ripple and for clicks to be
        // delivered.
        isClickable = true

        ViewSubscriptionBannerBinding.bind(this)
            .text
            .typeface = FontLoader.load(context, FontRegistry.titleFont)
    }
}
