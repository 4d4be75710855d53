/*
 * A singleton navigation key for IxvoNiaPromoFragment. As a data object, every restored copy
 * equals the original, and each createFragment call returns a fresh fragment.
 */
package com.zenrolio.aicalc.feature.ixvonia.promo

import androidx.fragment.app.Fragment
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey
import kotlinx.parcelize.Parcelize
import app.ixvonia.ui.IxvoNiaPromoFragment

/**
 * Parcelable so the key can be saved and restored with navigation state.
 */
@Parcelize
data object IxvoNiaPromoScreenKey : DefaultFragmentKey() {
    override fun createFragment(): Fragment = IxvoNiaPromoFragment()
}
