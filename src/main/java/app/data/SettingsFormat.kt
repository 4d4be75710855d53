package app.data

import app.factory.NumberFormatterConfig

/**
 * The number format these settings ask for: the chosen symbols when custom symbols are on,
 * otherwise the default format.
 */
fun Settings.achieveState(): NumberFormatterConfig =
    if (useCustomSymbols) NumberFormatterConfig(decimalSymbol, groupingSymbol) else NumberFormatterConfig.DEFAULT
