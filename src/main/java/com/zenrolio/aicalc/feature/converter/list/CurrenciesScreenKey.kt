/*
 * Parcelable navigation key that opens the currency list and carries the selected Row.
 */
package com.zenrolio.aicalc.feature.converter.list

import androidx.fragment.app.Fragment
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey
import app.settings2.CurrenciesFragment
import kotlinx.parcelize.Parcelize
import app.calc.state.Row

/**
 * Being a data class, two keys are equal only when their rows are equal.
 */
@Parcelize
data class CurrenciesScreenKey(
    val selectedRow: Row
) : DefaultFragmentKey() {

    override fun createFragment(): Fragment = CurrenciesFragment()
}
