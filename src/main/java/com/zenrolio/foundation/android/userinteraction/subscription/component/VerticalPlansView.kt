/*
 * A three-option subscription plan picker: setOfferings fills three buttons with price and period
 * text from the first three offerings, and a click or selectPlanAt marks one button selected and
 * reports the matching offering. Selection lives only in the buttons' isSelected flags.
 * selectedPlanIndex reads those flags back, and selectButton uses that index into plans, so
 * setOfferings has to run before any selection. Prices are parsed out of the offering strings with
 * a shared two-decimal NumberFormat to work out a monthly equivalent and a struck-through
 * full-year comparison.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import binders.ViewGroupBinder
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewVerticalPlansBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import delegates.viewBinding
import formatting.NumberFormatCache
import helpers.DataClassHelper
import platform.UsageLoggerFactory
import themes.getThemeColor
import java.text.NumberFormat
import java.util.Locale

internal class VerticalPlansView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onPlanSelectedListener: ((ProductOffering) -> Unit)? = null
    var onPlanClickedListener: (() -> Unit)? = null

    // Shared formatter, recreated only when the default format locale changes
    private val priceFormat: NumberFormat = run {
        val category = Locale.Category.FORMAT
        // The cached locale is compared with the current default, so a locale change clears the
        // cached formatter before it is reused.
        if (NumberFormatCache.locale != Locale.getDefault(category)!!) {
            NumberFormatCache.locale = Locale.getDefault(category)!!
            NumberFormatCache.numberFormat = null
        }
        NumberFormatCache.numberFormat
            ?: NumberFormat.getInstance(Locale.getDefault(category)!!).also { NumberFormatCache.numberFormat = it }
    }.apply {
        // These settings change the cached instance itself, so other users of NumberFormatCache
        // also get exactly two decimals; for example, 5 formats as 5.00 in a dot-decimal locale.
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    private val binding: ViewVerticalPlansBinding by viewBinding {
        ViewGroupBinder(ViewVerticalPlansBinding::class.java).bind(this)
    }

    private var plans = listOf<ProductOffering>()
    /**
     * Returns -1 when no button is selected.
     */
    val selectedPlanIndex: Int
        get() = listOf(binding.first, binding.second, binding.third)
            .indexOfFirst { it.isSelected }

    init {
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_vertical_plans, this, true))
        // The click listener fires on every tap, including a tap on the button that is already
        // selected, but the selection only changes when a different button is tapped.
        binding.first.setOnClickListener { onPlanClickedListener?.invoke(); if (selectedPlanIndex != 0) selectButton(binding.first) }
        binding.second.setOnClickListener { onPlanClickedListener?.invoke(); if (selectedPlanIndex != 1) selectButton(binding.second) }
        binding.third.setOnClickListener { onPlanClickedListener?.invoke(); if (selectedPlanIndex != 2) selectButton(binding.third) }
    }

    /**
     * Indexes outside 0..2 are ignored.
     */
    fun selectPlanAt(index: Int) {
        when (index) {
            0 -> selectButton(binding.first)
            1 -> selectButton(binding.second)
            2 -> selectButton(binding.third)
        }
    }

    /**
     * All three flags are cleared first so only the given button stays selected.
     */
    fun selectButton(button: HorizontalPlanButton) {
        binding.apply {
            first.isSelected = false
            second.isSelected = false
            third.isSelected = false
        }
        button.isSelected = true
        // plans must hold an entry at the new index, which setOfferings provides.
        onPlanSelectedListener?.invoke(plans[selectedPlanIndex])
    }

    fun setOfferings(discount: Int, offerings: List<ProductOffering>) {
        plans = offerings
        // With fewer than three offerings the buttons keep their previous text.
        if (offerings.size >= 3) {
            binding.first.setPriceText(context.getString(R.string.pu_subs_price_format, offerings[0].price))
            val yearPrice = offerings[1].price
            binding.second.setPriceText(
                try {
                    // Monthly equivalent of the yearly price, keeping the text around the number
                    val start = yearPrice.indexOfFirst { it.isDigit() }
                    val end = yearPrice.indexOfLast { it.isDigit() }
                    // For example, "$59.99/yr" gives start 1 and end 5, so "59.99" is parsed and
                    // divided by 12 to give 4.99916..., which formats as 5.00 and becomes
                    // "$5.00/yr". A price with no digits gives start -1, the substring call
                    // throws, and the catch block handles it.
                    val monthlyPrice = priceFormat.parse(yearPrice.substring(start, end + 1)).toFloat() / 12
                    val formatted = StringBuilder().apply {
                        if (start != 0) {
                            append(yearPrice.substring(0, start))
                        }
                        append(priceFormat.format(monthlyPrice))
                        if (end != yearPrice.length - 1) {
                            append(yearPrice.substring(end + 1))
                        }
                    }
                    context.getString(R.string.pu_subs_price_format, formatted)
                } catch (e: Exception) {
                    // On failure the raw string and the exception are logged, and the yearly price
                    // is shown as given, without the price format resource.
                    UsageLoggerFactory.getInstance().getLogger().run {
                        log("yearPrice = $yearPrice")
                        logException(e)
                    }
                    yearPrice
                }
            )
            binding.third.setPriceText(offerings[2].price)

            binding.first.setPlanText(offerings[0].period)
            binding.second.setPlanText(offerings[1].period)
            binding.third.setPlanText(offerings[2].period)
        }

        // The discount label is always shown, with discount filled into the title resource, on a
        // rounded background in the accent colour.
        binding.discountText.isVisible = true
        binding.discountText.text = context.getString(R.string.pu_vertical_plans_title, discount)
        binding.discountText.background =
            MaterialShapeDrawable(
                ShapeAppearanceModel()
                    .withCornerSize(DataClassHelper.applyDimension(1, 4))
            ).apply {
                fillColor = ColorStateList.valueOf(context.getThemeColor(R.attr.colorAccent))
            }

        val monthPrice = offerings[0].price
        val yearPrice = offerings[1].price
        binding.second.setDiscountText(
            try {
                // Full-year cost at the monthly rate, shown struck through next to the yearly price
                val start = monthPrice.indexOfFirst { it.isDigit() }
                val end = monthPrice.indexOfLast { it.isDigit() }
                // For example, "$4.99" parses to 4.99, times 12 gives 59.88, which is rebuilt as
                // "$59.88".
                val fullYearPrice = priceFormat.parse(monthPrice.substring(start, end + 1)).toFloat() * 12
                StringBuilder().apply {
                    if (start != 0) {
                        append(monthPrice.substring(0, start))
                    }
                    append(priceFormat.format(fullYearPrice))
                    if (end != monthPrice.length - 1) {
                        append(monthPrice.substring(end + 1))
                    }
                }.toString()
            } catch (e: Exception) {
                UsageLoggerFactory.getInstance().getLogger().run {
                    log("monthPrice = $monthPrice")
                    logException(e)
                }
                // Returning null skips the span building, so setDiscountText receives null.
                null
            }?.takeIf(String::isNotEmpty)?.run {
                // The full-year price covers [0, length) and is struck through in the secondary
                // colour. A space follows, then the yearly price in the accent colour. For
                // example, with "$59.88" (length 6) the space sits at 6 and the yearly price
                // starts at 7.
                SpannableStringBuilder().apply {
                    append(this@run)
                    setSpan(
                        StrikethroughSpan(),
                        0,
                        this@run.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(context.getThemeColor(R.attr.colorSecondary)),
                        0,
                        this@run.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    append(" ")
                    append(yearPrice)
                    setSpan(
                        ForegroundColorSpan(context.getThemeColor(R.attr.colorAccent)),
                        this@run.length + 1,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        )
    }
}
