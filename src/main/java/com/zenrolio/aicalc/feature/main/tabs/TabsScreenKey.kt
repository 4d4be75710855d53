/*
 * A singleton navigation key whose createFragment builds a new TabsFragment on each call. As a
 * data object, every restored copy compares equal.
 */
package com.zenrolio.aicalc.feature.main.tabs

import androidx.fragment.app.Fragment
import app.main.TabsFragment
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey
import kotlinx.parcelize.Parcelize

/**
 * Navigation key for the tabs screen, the initial history of the activity's backstack.
 */
@Parcelize
data object TabsScreenKey : DefaultFragmentKey() {
    override fun createFragment(): Fragment {
        return TabsFragment()
    }
}
