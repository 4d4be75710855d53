/*
 * Wraps a base context with no overrides and keeps the chosen language in a static field that all
 * instances share.
 */
package locale

import android.content.Context
import android.content.ContextWrapper

/**
 * The language the user chose for the app (null: the system's), and the context that carries it
 * into an activity.
 */
class LocaleSettings(base: Context) : ContextWrapper(base) {
    companion object {
        @JvmStatic
        var language: String? = null
    }
}
