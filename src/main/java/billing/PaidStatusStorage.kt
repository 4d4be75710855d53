package billing

import android.content.Context
import preferences.booleanPreference

class PaidStatusStorage(context: Context) {
    private val storage = context.getSharedPreferences("user_paid_status", 0)

    /**
     * Stored in the user_paid_status preferences file; reads false until it is written.
     */
    var wasSubCanceled: Boolean by storage.booleanPreference { false }

    /** True once a paid status has been written. */
    val isInitialized: Boolean
        get() = storage.contains("was_sub_canceled")
}
