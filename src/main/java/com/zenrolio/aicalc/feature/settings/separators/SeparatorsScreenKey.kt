/*
 * Navigation key with no state that opens a new SeparatorsFragment each time the navigator asks
 * for one.
 */
package com.zenrolio.aicalc.feature.settings.separators

import androidx.fragment.app.Fragment
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey
import kotlinx.parcelize.Parcelize
import settings.separators.SeparatorsFragment

@Parcelize
data object SeparatorsScreenKey : DefaultFragmentKey() {
    override fun createFragment(): Fragment = SeparatorsFragment()
}
