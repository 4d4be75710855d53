/*
 * Rewrites the number inside a store price string to show another amount, reusing the grouping and
 * decimal separators found in that string. Returns null when the string holds no digit sequence.
 */
package app.subscription2

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun formatPrice(amountJect: Double, microsJect: Long, price: String): String? {
    val periodPrice = microsJect / 1000_000.0
    // Truncates rather than rounds to two decimals: 12.349 becomes 12.34.
    val amount = ((amountJect * 100).toLong() / 100.0)
    val decimalsRegex = "([0-9]{1,3}[,. ]?)+[0-9]{1,3}".toRegex()
    val decimalsValue = decimalsRegex.find(price) ?: return null
    val decimalSequence = decimalsValue.value
    // Grouping is only sought when the period price is 1000 or more, so in "12,99" the comma is
    // read as the decimal separator.
    val groupingSeparator = if (periodPrice >= 1000) {
        "^[0-9]{1,3}([,. ])".toRegex().find(decimalSequence)?.groupValues?.get(1)
    } else {
        null
    }
    val absoluteDecimalSeparator = "([,. ])[0-9]+$".toRegex().find(decimalSequence)?.groupValues?.get(1)
    // A lone separator that equals the grouping one, as in "1,234" with a price of 1234, means
    // there are no decimals, which selects the "#,###" mask.
    val decimalSeparator = if (absoluteDecimalSeparator != groupingSeparator) {
        absoluteDecimalSeparator
    } else {
        null
    }
    val mask = when {
        decimalSeparator == null -> "#,###"
        groupingSeparator == null -> "0.00"
        else -> "#,###.00"
    }
    val symbols = DecimalFormatSymbols(Locale.ROOT).apply {
        groupingSeparator?.let { setGroupingSeparator(it.single()) }
        decimalSeparator?.let { setDecimalSeparator(it.single()) }
    }
    val decimalFormat = DecimalFormat(mask, symbols)
    val formattedPriceValue = decimalFormat.format(amount)
    return price.replace(decimalSequence, formattedPriceValue)
}
