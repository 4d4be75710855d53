package app.data

import app.factory.LocaleResolver
import app.factory.NumberFormatterConfig
import java.util.Locale

/**
 * The number format the settings ask for: the user's own symbols when custom symbols are on,
 * otherwise the locale's.
 */
fun Settings.localeContext(): NumberFormatterConfig =
    if (useCustomSymbols) NumberFormatterConfig(decimalSymbol, groupingSymbol) else LocaleResolver(Locale.getDefault()).lazyDelegate.value
