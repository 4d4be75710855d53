package app.main

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import com.zenrolio.aicalc.feature.calculator.CalculatorScreenKey
import com.zenrolio.aicalc.feature.converter.ConverterScreenKey

internal class FragmentNavigator(
    private val fragmentManager: FragmentManager,
    @field:IdRes @get:IdRes private val containerId: Int
) {
    private var lastFragment: Fragment? = null
    private var currentFragment: Fragment? = null
    var tabSelectionListener: ((TabItem) -> Unit)? = null

    /**
     * Reuses the fragment tagged with the tab name if present, so each tab has at most one
     * instance.
     */
    fun getTabFragment(tab: TabItem): Fragment =
        fragmentManager.findFragmentByTag(tab.name) ?: when (tab) {
            TabItem.CALCULATOR -> CalculatorScreenKey::createFragment
            TabItem.CONVERTER -> ConverterScreenKey::createFragment
        }.invoke()
            .also {
                // commitNow makes the fragment findable by tag immediately, so a repeat call won't
                // add a duplicate.
                fragmentManager.commitNow {
                    add(containerId, it, tab.name)
                }
            }
}
