/*
 * Renders one subscription plan as a horizontal button. It inflates its layout into itself and
 * fills three text views (price, installmentPrice, installmentPaymentInterval) from a PlanUiModel.
 * setData first defers to the base class, then picks one of four layouts. Loading hides every
 * price. The priceSizeFix case swaps roles, so the price view carries the installment amount and
 * the full price moves to the installment view, with a one-shot layout listener that later caps
 * the price view's auto-size. The forever case shows only the installment text, and the default
 * case builds a styled price line with an optional struck-out original price. The minimum height
 * grows when an original price is present, onLayout keeps the promo label's width threshold at 30%
 * of the button width, and setPromotionData shows or hides that label separately.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.isVisible

import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonHorizontalBinding

import app.subscription3.PlanUiModel
import app.subscription3.PromotionStyle
import app.subscription3.SubscriptionPriceButton

import ui.viewbinding.viewGroupViewBinding
import ui.viewbinding2.ViewBindingBinder as ViewBindingFactory
import androidx.core.graphics.ColorUtils
import colors.getColor
import fonts.FontLoader
import fonts.FontRegistry
import display.DisplayUnits as ConfigFormatter

class PlanButtonHorizontal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SubscriptionPriceButton(context, attrs, defStyleAttr) {
    /**
     * The binding looks up children of this view group; those children exist only once init has
     * inflated the layout into this view with attachToRoot true.
     */
    private val binding by viewGroupViewBinding {
        ViewBindingFactory(ViewPlanButtonHorizontalBinding::class.java).bind(this)
    }

    /**
     * These overrides hand the base class its views; here period also serves as primaryView, while
     * the vertical button uses price.
     */
    override val period: TextView by lazy { binding.period }
    override val progress: View by lazy { binding.progress }
    override val primaryView: View by lazy { binding.period }
    private val promotionLabel: PromoLabelHorizontal by lazy { binding.promoLabel }

    /**
     * Both heights are converted to pixels once, at construction, and setData picks between them
     * at its end.
     */
    private val minHeightShort = ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 52f)
    private val minHeightTall = ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 68f)

    init {
        // With attachToRoot true the layout's children are added to this view; a null result
        // throws IllegalStateException through error().
        if (LayoutInflater.from(context)
                .inflate(R.layout.view_plan_button_horizontal, this, true) == null
        ) {
            error("Required value was null.")
        }
        // super.init() is called only after the inflate, once the views returned by the overrides
        // exist.
        super.init()
        // The period and installment price get the default font in code; the price view keeps
        // whatever typeface the layout gives it.
        binding.period.typeface =
            FontLoader.load(context, FontRegistry.DEFAULT)
        binding.installmentPrice.typeface =
            FontLoader.load(context, FontRegistry.DEFAULT)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // This is recomputed on every layout pass so the promo label's threshold follows size
        // changes; a 900px-wide button, for example, gives 270.
        binding.promoLabel.textResizeThresholdWidth = (width * 0.3).toInt()
    }

    /**
     * The when takes the first matching branch, so loading wins over every other flag; minHeight
     * is set afterwards whichever branch ran.
     */
    override fun setData(uiModel: PlanUiModel) {
        super.setData(uiModel)
        val loading = uiModel.loading
        val priceSizeFix = uiModel.priceSizeFix
        val originalPrice = uiModel.originalPrice
        val installmentPaymentInterval = uiModel.installmentPaymentInterval
        val paymentInterval = uiModel.paymentInterval
        val price = uiModel.price
        val installmentPrice = uiModel.installmentPrice
        val oneTimePayment = uiModel.oneTimePayment
        when {
            loading -> {
                binding.price.visibility = View.GONE
                binding.installmentPrice.visibility = View.GONE
                binding.installmentPaymentInterval.visibility = View.GONE
            }

            // This branch needs a recurring plan with a non-empty period; a priceSizeFix plan that
            // is one-time falls through to the forever or default branch.
            priceSizeFix && !oneTimePayment && !paymentInterval.isNullOrEmpty() -> {
                binding.price.visibility = View.VISIBLE
                // Here the price view carries the installment amount, bold at 18/14 (about 1.29x)
                // size and alpha 229 of 255 (about 90%), then the installment interval at 12/14
                // size and alpha 166 (about 65%); either part is skipped when null or blank.
                binding.price.text = SpannableStringBuilder().apply {
                    val textColor = getColor(context, R.attr.subscriptionTextColorPrimary)

                    if (!installmentPrice.isNullOrBlank()) {
                        val installmentPriceColor =
                            ForegroundColorSpan(ColorUtils.setAlphaComponent(textColor, 229))
                        // Each start is captured before the append, so its span covers exactly the
                        // appended text; the space is appended after the spans and stays unstyled.
                        val installmentSpanStart = length
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        val boldSpanStart = length
                        val relativeSizeSpan = RelativeSizeSpan(18f / 14f)
                        val relativeSpanStart = length

                        append(installmentPrice)
                        setSpan(
                            relativeSizeSpan,
                            relativeSpanStart,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            boldSpan,
                            boldSpanStart,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            installmentPriceColor,
                            installmentSpanStart,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        append(" ")
                    }

                    if (!installmentPaymentInterval.isNullOrBlank()) {
                        val intervalColor =
                            ForegroundColorSpan(ColorUtils.setAlphaComponent(textColor, 166))
                        val start = length
                        val relativeSizeSpan = RelativeSizeSpan(12f / 14f)
                        val relativeSpanStart = length

                        append(installmentPaymentInterval)
                        setSpan(
                            relativeSizeSpan,
                            relativeSpanStart,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        setSpan(intervalColor, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }.let { SpannedString(it) }

                // Roles are swapped in this branch: the installment view shows the full price, and
                // the interval view shows the full payment interval.
                binding.installmentPrice.visibility = View.VISIBLE
                binding.installmentPrice.text = price

                binding.installmentPaymentInterval.visibility = View.VISIBLE
                binding.installmentPaymentInterval.text = paymentInterval

                // Once laid out, keeps the price text no larger than a shrunken installment price.
                val installmentPriceView = binding.installmentPrice
                // The listener removes itself on its first call, so it runs once; each setData
                // call that lands in this branch registers a fresh one.
                installmentPriceView.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            installmentPriceView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // This only acts when the installment text has settled below 18sp. At
                            // 16sp, for example, the cap is 13sp, further limited to the price
                            // view's current size and never below 2sp; auto-size then runs
                            // uniformly from 1sp in 1sp steps, all passed as pixels.
                            if (binding.installmentPrice.textSize <
                                ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_SP, 18f)
                            ) {
                                val maxSize = (binding.installmentPrice.textSize -
                                        ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_SP, 3f))
                                    .coerceAtMost(binding.price.textSize)
                                    .toInt()

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                    // Auto-size is switched off first so the previous setting is
                                    // cleared before the new uniform range is applied.
                                    binding.price.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
                                } else {
                                    binding.price.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
                                }

                                val minSize = ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_SP, 1f)
                                val limitedMaxSize = maxSize
                                    .coerceAtLeast(ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_SP, 2f))
                                val stepSize = ConfigFormatter.toPixels(TypedValue.COMPLEX_UNIT_SP, 1f)

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                    binding.price.setAutoSizeTextTypeUniformWithConfiguration(
                                        minSize,
                                        limitedMaxSize,
                                        stepSize,
                                        TypedValue.COMPLEX_UNIT_PX
                                    )
                                } else {
                                    binding.price.setAutoSizeTextTypeUniformWithConfiguration(
                                        minSize,
                                        limitedMaxSize,
                                        stepSize,
                                        TypedValue.COMPLEX_UNIT_PX
                                    )
                                }
                            }
                        }
                    }
                )
            }

            // For one-time plans shown as forever, only the installment view stays visible, and it
            // holds installmentPrice.
            uiModel.showForeverPrice && oneTimePayment -> {
                binding.price.visibility = View.GONE
                binding.installmentPaymentInterval.visibility = View.GONE

                binding.installmentPrice.visibility = View.VISIBLE
                binding.installmentPrice.text = installmentPrice
            }

            else -> {
                val textColor = getColor(context, R.attr.subscriptionTextColorPrimary)
                // Example: a recurring plan with price 4.99, installmentPrice 1.25 and
                // priceSizeFix false is separated, so both lines show. If both strings are equal
                // it is not separated, the price line hides, and the installment view shows price.
                val priceSeparated = oneTimePayment ||
                        price != installmentPrice && !priceSizeFix

                binding.price.visibility = if (priceSeparated) View.VISIBLE else View.GONE
                binding.installmentPrice.visibility =
                    if (oneTimePayment) View.GONE else View.VISIBLE
                // The interval view is hidden for one-time plans and whenever there is no
                // installment interval text.
                binding.installmentPaymentInterval.visibility =
                    if (oneTimePayment || installmentPaymentInterval.isNullOrBlank()) {
                        View.GONE
                    } else View.VISIBLE

                // The price line is an optional original price struck through in the theme's
                // strike colour plus a space, followed by the price and optional period together
                // at 65% opacity of the primary text colour.
                binding.price.text = SpannableStringBuilder().apply {
                    if (!originalPrice.isNullOrBlank()) {
                        val strikeSpan = StrikethroughSpan()
                        val strikeStart = length
                        val strikeColor =
                            ForegroundColorSpan(
                                getColor(
                                    context,
                                    R.attr.subscriptionPromoDiscountStrikeThroughColor
                                )
                            )
                        val forSpanStart = length

                        append(originalPrice)
                        setSpan(strikeColor, forSpanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(strikeSpan, strikeStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        append(" ")
                    }

                    val newInstallmentColor =
                        ForegroundColorSpan(ColorUtils.setAlphaComponent(textColor, 166))
                    val newInstallmentStart = length

                    append(price)
                    if (!paymentInterval.isNullOrBlank()) {
                        append(" ")
                        append(paymentInterval)
                    }

                    setSpan(
                        newInstallmentColor,
                        newInstallmentStart,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }.let { SpannedString(it) }

                // When the price line is hidden, the installment view falls back to the full price
                // so something is still shown.
                binding.installmentPrice.text = if (priceSeparated) installmentPrice else price
                binding.installmentPaymentInterval.text = installmentPaymentInterval
            }
        }
        // Any non-null original price, even an empty one, selects the 68dp height; null selects
        // 52dp.
        minHeight = if (originalPrice != null) minHeightTall else minHeightShort
    }

    /**
     * Null hides the promo label; a non-null style shows it and applies that style.
     */
    fun setPromotionData(promotion: PromotionStyle?) {
        promotionLabel.isVisible = promotion != null
        if (promotion != null) {
            promotionLabel.setStyle(promotion)
        }
    }
}
