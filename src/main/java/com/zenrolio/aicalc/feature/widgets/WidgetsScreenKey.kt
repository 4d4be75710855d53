/*
 * Navigation key kept as a single parcelable object; each createFragment call returns a new
 * WidgetsFragment.
 */
package com.zenrolio.aicalc.feature.widgets

import androidx.fragment.app.Fragment
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey
import kotlinx.parcelize.Parcelize
import app.tutorial.WidgetsFragment

@Parcelize
data object WidgetsScreenKey : DefaultFragmentKey() {

    override fun createFragment(): Fragment {
        return WidgetsFragment()
    }
}
