package app.data

import app.factory.NumberFormatterConfig

/**
 * The number format the settings ask for: the user's own symbols when custom symbols are on,
 * otherwise the default ones.
 */
fun Settings.localeContext(): NumberFormatterConfig =
    if (useCustomSymbols) NumberFormatterConfig(decimalSymbol, groupingSymbol) else NumberFormatterConfig.DEFAULT
