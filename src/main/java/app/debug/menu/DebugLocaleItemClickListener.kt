/*
 * The debug menu's language list; the click position indexes DebugMenuFragment.supportedLocales,
 * so the list must show the entries in that array's order.
 */
package app.debug.menu

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zenrolio.foundation.android.debug.DebugMenuFragment
import locale.LocaleSettings

/**
 * The locale picker's row click: the chosen language ("none": the system's) becomes the app's
 * language, applied by recreating the activity.
 */
class DebugLocaleItemClickListener(
    private val view: View,
    private val activity: FragmentActivity,
    private val dialog: AlertDialog?
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, item: View?, position: Int, id: Long) {
        val locale = DebugMenuFragment.supportedLocales[position]
        LocaleSettings.language = locale.takeIf { it != "none" }
        // The dialog may be null, in which case only the language changes.
        dialog?.dismiss()
        // Recreating rebuilds the activity so its resources load in the new language; the dialog
        // is dismissed first.
        activity.recreate()
    }
}
