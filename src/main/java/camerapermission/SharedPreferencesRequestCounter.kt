/*
 * Stores how often each permission was requested as integers in a private SharedPreferences file
 * named after the package; a missing key counts as 0.
 */
package camerapermission

import android.content.Context
import androidx.core.content.edit

internal class SharedPreferencesRequestCounter(context: Context) : RequestCounter {
    val prefs = context.getSharedPreferences(
        "${context.packageName}_permissions",
        Context.MODE_PRIVATE
    )

    override fun all(): Map<String, Int> = prefs.all.mapValues { it.value as Int }

    override fun getCount(permission: String): Int = prefs.getInt(permission, 0)

    override fun increment(permission: String) {
        prefs.edit { putInt(permission, prefs.getInt(permission, 0) + 1) }
    }
}
