/*
 * A singleton navigation key whose createFragment returns a new, argument-free IxvoNiaFragment on
 * every call.
 */
package com.zenrolio.aicalc.feature.ixvonia

import androidx.fragment.app.Fragment
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey
import kotlinx.parcelize.Parcelize
import app.editor.IxvoNiaFragment

/**
 * Parcelable so the key can be saved and restored with navigation state.
 */
@Parcelize
data object IxvoNiaScreenKey : DefaultFragmentKey() {
    override fun createFragment(): Fragment = IxvoNiaFragment()
}
