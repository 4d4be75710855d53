/*
 * Navigation key for the calculator screen; it is parcelable and returns a new CalculatorFragment
 * every time the navigator asks for one.
 */
package com.zenrolio.aicalc.feature.calculator

import androidx.fragment.app.Fragment
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey
import kotlinx.parcelize.Parcelize
import calculator.ui.CalculatorFragment

@Parcelize
data object CalculatorScreenKey : DefaultFragmentKey() {
    override fun createFragment(): Fragment {
        return CalculatorFragment()
    }
}
