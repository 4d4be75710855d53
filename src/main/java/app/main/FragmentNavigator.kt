/*
 * Finds or creates the fragment for each tab in one container of a child fragment manager, using
 * the tab's name as the tag. It also holds the callback that is told which tab is shown.
 */
package app.main

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import com.zenrolio.aicalc.feature.calculator.CalculatorScreenKey
import com.zenrolio.aicalc.feature.converter.ConverterScreenKey

internal class FragmentNavigator(
    val fragmentManager: FragmentManager,
    @field:IdRes @get:IdRes private val containerId: Int
) {
    var firstTabFragment: Fragment? = null
    var secondTabFragment: Fragment? = null
    var tabSelectionListener: ((TabItem) -> Unit)? = null

    /**
     * A fragment already tagged with the tab's name is returned unchanged. Only a newly created
     * one is added, and commitNow runs that transaction synchronously so a later lookup by the
     * same tag finds it.
     */
    fun getTabFragment(tab: TabItem): Fragment =
        fragmentManager.findFragmentByTag(tab.name) ?: when (tab) {
            TabItem.CALCULATOR -> CalculatorScreenKey::createFragment
            TabItem.CONVERTER -> ConverterScreenKey::createFragment
        }.invoke()
            .also {
                fragmentManager.commitNow {
                    add(containerId, it, tab.name)
                }
            }

    /** Tells the listener which tab is shown once its transaction has committed. */
    fun onTabShown(tab: TabItem) {
        tabSelectionListener?.invoke(tab)
    }
}
