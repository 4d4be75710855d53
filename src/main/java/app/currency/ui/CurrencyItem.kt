/*
 * One currency list row; isEnabled returns isHeadOfGroup, so only rows that head a group count as
 * enabled.
 */
package app.currency.ui

import app.list2.Selectable
import currency.Currency

data class CurrencyItem(
    val currency: Currency,
    val name: String,
    val selected: Boolean,
    val isHeadOfGroup: Boolean,
) : Selectable {
    override fun isEnabled() = isHeadOfGroup
}
