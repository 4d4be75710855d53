/*
 * Navigation key for the history screen; its createFragment produces a fresh HistoryFragment each
 * time it is asked.
 */
package com.zenrolio.aicalc.feature.history

import androidx.fragment.app.Fragment
import com.zenrolio.aicalc.commons.navigation.DefaultFragmentKey
import app.history.HistoryFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data object HistoryScreenKey : DefaultFragmentKey() {
    override fun createFragment(): Fragment {
        return HistoryFragment()
    }
}
