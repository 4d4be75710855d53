package locale

import java.util.Locale

/** Holds the locale the app currently shows, updated by the main activity on each creation. */
class LocaleHolder private constructor() {

    var locale: Locale = Locale.getDefault()
        private set

    fun update(locale: Locale) {
        this.locale = locale
    }

    companion object {
        private val instance = LocaleHolder()

        @JvmStatic
        fun getInstance(): LocaleHolder = instance
    }
}
