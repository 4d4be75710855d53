/*
 * A navigation key for WidgetsTutorialFragment that carries no arguments, so the fragment receives
 * nothing from the key and every key instance is interchangeable.
 */
package com.zenrolio.aicalc.feature.widgets.tutorial

import androidx.fragment.app.Fragment
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey
import kotlinx.parcelize.Parcelize
import widgets.tutorial.WidgetsTutorialFragment

/**
 * Parcelable singleton key of the widgets tutorial; each restore builds a fresh
 * WidgetsTutorialFragment.
 */
@Parcelize
data object WidgetsTutorialScreenKey : DefaultFragmentKey() {

    override fun createFragment(): Fragment {
        return WidgetsTutorialFragment()
    }
}
