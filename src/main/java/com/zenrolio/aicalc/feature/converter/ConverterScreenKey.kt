/*
 * Parcelable navigation key whose single instance opens the converter screen.
 */
package com.zenrolio.aicalc.feature.converter

import androidx.fragment.app.Fragment
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey
import app.settings.ConverterFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data object ConverterScreenKey : DefaultFragmentKey() {
    /**
     * A new fragment is built on each call.
     */
    override fun createFragment(): Fragment = ConverterFragment()
}
