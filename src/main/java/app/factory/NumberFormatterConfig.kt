package app.factory

import app.data.DecimalSeparator
import app.data.ModeAction

data class NumberFormatterConfig(
    val decimalSymbol: DecimalSeparator,
    val groupingSymbol: ModeAction,
)
{
    companion object {
        /**
         * Point decimal with comma grouping, as in 1,234.5.
         */
        val DEFAULT = NumberFormatterConfig(
            decimalSymbol = DecimalSeparator.POINT,
            groupingSymbol = ModeAction.COMMA,
        )
    }
}
