/*
 * Derives an adjusted locale from the one passed in, then lazily reads that locale's decimal and
 * grouping separators and maps them onto the app's separator enums as a NumberFormatterConfig. The
 * locale is fixed at construction. The config is built only when lazyDelegate is first read, and
 * any separator outside the listed cases throws IllegalStateException at that moment.
 */
package app.factory

import app.settings3.DecimalSymbol as DecimalSeparator
import app.data.ModeAction
import java.text.DecimalFormatSymbols
import java.util.Locale

class LocaleResolver(defaultLocale: Locale) {

    // Spanish without a country or for the listed countries falls back to US English;
    // Portuguese for the listed countries uses Portugal's locale
    val locale = defaultLocale.let {
        val language = it.language
        val country = it.country
        when {
            // startsWith lets the language match case-insensitively, and the regexes use matches,
            // so the whole lowercased country must equal one alternative: es-MX gives en-US, while
            // es-ES stays as passed.
            language.startsWith("es", ignoreCase = true) -> {
                if (
                    country.isNullOrEmpty() ||
                    gtRegex.matches(country.lowercase(Locale.getDefault()))
                ) {
                    Locale(("en"), ("us"))
                } else {
                    it
                }
            }
            language.startsWith("pt", ignoreCase = true) -> {
                // An empty country never matches, so pt with no country stays as passed; pt-AO
                // becomes pt-PT while pt-BR is kept.
                if (brRegex.matches(country!!.lowercase(Locale.getDefault()))) {
                    Locale(("pt"), ("pt"))
                } else {
                    it
                }
            }
            else -> it
        }
    }

    val lazyDelegate = lazy {
        val symbols = DecimalFormatSymbols.getInstance(locale)

        NumberFormatterConfig(
            when (val decimalSymbol = symbols.decimalSeparator.toString()) {
                DecimalSeparator.POINT.symbol -> {
                    DecimalSeparator.POINT
                }
                DecimalSeparator.COMMA.symbol,
                "٫",
                -> {
                    DecimalSeparator.COMMA
                }
                else -> {
                    error("Unknown decimal symbol: $decimalSymbol")
                }
            },
            when (val groupingSymbol = symbols.groupingSeparator.toString()) {
                ModeAction.NONE.groupingSeparatorOf() -> {
                    ModeAction.NONE
                }
                ModeAction.POINT.groupingSeparatorOf() -> {
                    ModeAction.POINT
                }
                // Branches are tried in order and the first equal string wins; the extra literal
                // characters here and in the decimal branch widen what is accepted.
                ModeAction.COMMA.groupingSeparatorOf(),
                "٫",
                "٬",
                -> {
                    ModeAction.COMMA
                }
                ModeAction.SPACE.groupingSeparatorOf(),
                StringBuilder().append(8239.toChar()).toString(),
                -> {
                    ModeAction.SPACE
                }
                ModeAction.APOSTROPHE.groupingSeparatorOf(),
                "’",
                -> {
                    ModeAction.APOSTROPHE
                }
                else -> {
                    error("Unknown grouping symbol: $groupingSymbol")
                }
            },
        )
    }

    companion object {
        private val gtRegex = "cu|do|gt|hn|mx|ni|pa|pe|pr|sv|us".toRegex()
        private val brRegex = "ao|cv|gw|mo|mz|st|tl".toRegex()
    }
}
