/*
 * Pairs the decimal separator with the grouping style used to format numbers; DEFAULT is point
 * decimals with comma grouping.
 */
package app.factory

import app.settings3.DecimalSymbol
import app.data.ModeAction

data class NumberFormatterConfig(
    val decimalSymbol: DecimalSymbol,
    val groupingSymbol: ModeAction,
)
{
    companion object {
        val DEFAULT = NumberFormatterConfig(
            decimalSymbol = DecimalSymbol.POINT,
            groupingSymbol = ModeAction.COMMA,
        )
    }
}
