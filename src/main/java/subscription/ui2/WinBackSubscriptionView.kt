/*
 * Builds the win-back offer page: a frame that vertically centers one inflated content view and
 * caps its height. Three texts get bold fonts, and the discount title has its percent part tinted
 * with the theme's primary color. scrollTo forwards to a callback that createView creates, so it
 * does nothing before createView. A NumberFormat is shared through ProductSelector and rebuilt
 * only when the default format locale changes.
 */
package subscription.ui2

import a1.ConfigFormatter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import c4.ContentTransition
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeWinBackBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import java.text.NumberFormat
import java.util.Locale
import lj.getResolvedColor
import ads.banner.ProductSelector
import p2.ViewFinder
import r9.FontLoader
import r9.FontRegistry
import app.editor.MultiCaseLambda
import y2.EasingInterpolator

internal class WinBackSubscriptionView : SubscriptionSection {

    private val textAnimator =
        ContentTransition()
            .apply { setDuration(220) }
            .setInterpolator(EasingInterpolator())

    private var pageCallback: MultiCaseLambda? = null

    private var binding: IncludeWinBackBinding? = null

    override fun createView(
        context: Context,
        background: FrameLayout?,
        config: SubscriptionConfig
    ): View {
        // Throws ClassCastException unless the config is a WinBack type.
        val type = (config.type as SubscriptionType.WinBack)
        val container =
            CenteredFrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            }
        pageCallback = MultiCaseLambda(container, 9)
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is false, so the container only supplies layout params; the view is added
        // explicitly on the next line.
        val view = layoutInflater.inflate(R.layout.include_win_back, container, false)
        container.addView(view)
        val binding = IncludeWinBackBinding.bind(view)
        binding.daysText.apply {
            typeface = FontLoader.createTypeface(context, typeface, FontRegistry.BOLD)
        }
        binding.thenText.typeface = FontLoader.createTypeface(context, binding.thenText.typeface, FontRegistry.BOLD)
        binding.discountValueText.typeface = FontLoader.createTypeface(context, binding.discountValueText.typeface, FontRegistry.BOLD)

        val discountValue = type.discountValue
        // The number format is cached for the current default format locale.
        val formatLocale = Locale.getDefault(Locale.Category.FORMAT)
        // Resetting the cache when the locale differs makes the next lookup build a NumberFormat
        // with the new locale's symbols.
        if (ProductSelector.cachedLocale != formatLocale) {
            ProductSelector.cachedLocale = Locale.getDefault(Locale.Category.FORMAT)
            ProductSelector.cachedNumberFormat = null
        }
        val numberFormat = ProductSelector.cachedNumberFormat
            ?: NumberFormat.getInstance(Locale.getDefault(Locale.Category.FORMAT)).also {
                ProductSelector.cachedNumberFormat = it
            }
        val formattedValue = numberFormat.format(discountValue)
        // The title must contain the number with a percent sign directly before or after it,
        // written the way this NumberFormat writes it, for the search below to find it.
        val title = context.getString(R.string.subscription_discount_title_text, discountValue)
        // The percent sign may precede or follow the number.
        val percentText = if (title.contains("$formattedValue%")) "$formattedValue%" else "%$formattedValue"
        val start = title.indexOf(percentText)
        // lastIndexOf makes the tinted span run from the first to the last occurrence of the
        // percent text.
        val end = title.lastIndexOf(percentText) + percentText.length
        binding.discountValueText.text =
            buildSpannedString {
                append(title.substring(0, start))
                color(
                    context.getResolvedColor(R.attr.colorPrimary)
                ) {
                    append(title.substring(start, end))
                }
                append(title.substring(end))
            }
        binding.featuresCarousel.setItems(type.features)
        this.binding = binding
        return container
    }

    override fun scrollTo(y: Int) {
        pageCallback?.invoke(y)
    }

    class CenteredFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : FrameLayout(context, attrs) {

        private val maxHeight = ConfigFormatter.applyDimension(1, ViewFinder.getLayoutMetrics(context).maxContentHeightDp)

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            val childLeft = paddingLeft
            val childTop = paddingTop
            val childRight = right - left - paddingRight
            val childBottom = bottom - top - paddingBottom

            // Example: a height of 1000 with no padding and a child measuring 600 places the child
            // from 200 to 800; a child taller than the space gets a negative offset and overflows
            // equally above and below.
            val childHeight = childBottom - childTop

            // Only the first child is positioned; getChildAt returns null when the frame has no
            // child.
            val child = getChildAt(0)
            val childMeasuredHeight = child.measuredHeight

            child.layout(
                childLeft,
                paddingTop + (childHeight - childMeasuredHeight) / 2,
                childRight,
                paddingTop + (childHeight - childMeasuredHeight) / 2 + childMeasuredHeight
            )
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // super measures the frame and its child first; the child is re-measured with an exact
            // height only when it came out taller than the cap, so shorter content keeps its own
            // height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val child = getChildAt(0)
            val childMeasuredHeight = child.measuredHeight
            if (childMeasuredHeight > maxHeight) {
                child.measure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
                )
            }
        }
    }
}
