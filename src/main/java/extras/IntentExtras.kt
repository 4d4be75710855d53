/*
 * Reads an enum extra from an intent, using the typed Serializable lookup on Android 13 and later
 * and the untyped one before it.
 */
package extras

import android.content.Intent
import android.os.Build
import java.io.Serializable

/**
 * The enum a widget intent carries as a Serializable extra; throws when it is missing.
 */
inline fun <reified T : Enum<T>> Intent.getEnum(name: String): T {
    val value: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(name, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(name)
    }
    // On either path a missing or wrong-typed extra fails here, because the cast to the reified
    // non-null T throws.
    return value as T
}
