/*
 * Routes one collected value to a host chosen by an integer kind. Kinds 0 and 1 send commands and
 * routes to an activity, 2 and 3 do the same for a screen fragment, and any other kind treats the
 * value as tab state for a tabs fragment. In the tab case the fragment for each tab is created
 * once and cached in the navigation controller. It becomes the only resumed fragment in a single
 * transaction, and the bottom navigation highlight is then synced.
 */
package app.host

import androidx.lifecycle.Lifecycle

import app.base.BaseScreenFragment
import app.events.Command
import app.events.Route
import com.zenrolio.aicalc.design.widget.bottomnavigation.BottomTab as NavigationItem
import app.main.UiState as TabState
import app.main.TabsFragment

import kotlin.NoWhenBranchMatchedException

// Forwards a collected event to the handler of the receiver selected by [kind].
internal class CommandRouteHandler(private val kind: Int, private val receiver: Any) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        when (kind) {
            0 -> (receiver as CommandHostActivity).onHandleCommand(p1 as Command)
            1 -> (receiver as CommandHostActivity).onRoute(p1 as Route)
            2 -> (receiver as BaseScreenFragment<*, *>).onHandleCommand(p1 as Command)
            3 -> (receiver as BaseScreenFragment<*, *>).onRoute(p1 as Route)
            else -> {
                val tabsFragment = receiver as TabsFragment
                val state = p1 as TabState
                val navigationController = tabsFragment.navigationController
                val tab = state.selectedTab
                val fm = navigationController.fragmentManager
                // Only ordinals 0 and 1 are handled, and any other tab throws. Each tab fragment
                // is built through getTabFragment on first use and then reused from its slot.
                val targetTabFragment = when (tab.ordinal) {
                    0 -> navigationController.firstTabFragment
                        ?: navigationController.getTabFragment(tab).also { navigationController.firstTabFragment = it }
                    1 -> navigationController.secondTabFragment
                        ?: navigationController.getTabFragment(tab).also { navigationController.secondTabFragment = it }
                    else -> throw NoWhenBranchMatchedException()
                }
                fm.beginTransaction().apply {
                    // onTabShown runs only after the transaction commits, so the listener sees the
                    // new visibility.
                    runOnCommit { navigationController.onTabShown(tab) }

                    // Only the selected tab stays resumed; the others are hidden and capped at STARTED.
                    for (fragment in fm.fragments) {
                        if (fragment != targetTabFragment) {
                            hide(fragment)
                            setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                        } else {
                            show(fragment)
                            setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                        }
                    }
                }.commit()

                val secondaryTab = state.highlightedTab
                tabsFragment.binding.bottomNavigation.updateSelection(
                    when (secondaryTab?.ordinal) {
                        null -> null
                        0 -> NavigationItem.CALCULATE
                        1 -> NavigationItem.CONVERSION
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            }
        }

    }
}
