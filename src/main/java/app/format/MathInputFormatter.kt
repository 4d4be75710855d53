/*
 * Turns calculator tokens into display text. Number tokens get the chosen separators, other tokens
 * add their display HTML, and the joined string is parsed once as legacy-mode HTML.
 */
package app.format

import androidx.core.text.HtmlCompat
import app.calc.NumberToken
import app.calc.Token
import app.factory.NumberFormatterConfig

/**
 * Display text of a token list: numbers grouped with the chosen separators, operators from their
 * display HTML (superscripts, subscripts) turned into spans.
 */
class MathInputFormatter {

    fun format(tokens: Iterable<Token>, options: NumberFormatterConfig): CharSequence {
        val html = StringBuilder()
        for (token in tokens) {
            html.append(if (token is NumberToken) format(token, options) else token.display)
        }
        // Parsing once after joining lets the markup of one token apply across its neighbours.
        return HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /** NumberToken.display groups with "," and marks decimals with "."; these become the options' symbols. */
    fun format(token: NumberToken, options: NumberFormatterConfig): CharSequence {
        val text = StringBuilder()
        // For example, display "1,234.5" with a space for grouping and a comma for decimals
        // becomes "1 234,5".
        for (c in token.display) {
            when (c) {
                ',' -> text.append(options.groupingSymbol.groupingSeparatorOf())
                '.' -> text.append(options.decimalSymbol.symbol)
                else -> text.append(c)
            }
        }
        return text.toString()
    }
}
