/*
 * Callback that a switch entry runs with the activity and the new value.
 */
package app.debug.menu

import androidx.fragment.app.FragmentActivity

/**
 * Told when a debug-menu switch changes its stored value.
 */
fun interface MenuItemChangeListener {
    fun onPreferenceChange(activity: FragmentActivity, newValue: Any)
}
