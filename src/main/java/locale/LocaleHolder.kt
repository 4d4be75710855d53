/*
 * Keeps one process-wide holder of the displayed locale and resolves string resources in that
 * locale instead of the context's own.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Holds the locale the app currently shows, updated by the main activity on each creation. */
class LocaleHolder private constructor() {

    /**
     * Starts as the JVM default locale when the holder is created, and changes only through
     * update.
     */
    var locale: Locale = Locale.getDefault()
        private set

    fun update(locale: Locale) {
        this.locale = locale
    }

    /**
     * The single instance is built when the companion initializes, so getInstance and getString
     * always share it.
     */
    companion object {
        private val instance = LocaleHolder()

        @JvmStatic
        fun getInstance(): LocaleHolder = instance

        /** The string as the shown locale has it. */
        @JvmStatic
        fun getString(context: Context, resId: Int): String = context.createConfigurationContext(
            Configuration(context.resources.configuration).apply { setLocale(instance.locale) }
        ).getString(resId)
    }
}
