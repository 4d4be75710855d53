/*
 * Callback that an action entry runs, given the hosting activity and the clicked preference.
 */
package app.debug.menu

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference

/**
 * Runs when a debug-menu action item is clicked.
 */
fun interface MenuItemAction {
    fun onPreferenceClick(activity: FragmentActivity, preference: Preference)
}
