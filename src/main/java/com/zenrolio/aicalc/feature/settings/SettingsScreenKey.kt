/*
 * Navigation key with no state that opens a new SettingsFragment each time the navigator asks for
 * one.
 */
package com.zenrolio.aicalc.feature.settings

import androidx.fragment.app.Fragment
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey
import kotlinx.parcelize.Parcelize
import app.ui.settings.SettingsFragment

@Parcelize
data object SettingsScreenKey : DefaultFragmentKey() {
    override fun createFragment(): Fragment = SettingsFragment()
}
