package app.utils

import android.app.Activity
import android.os.Parcelable

/**
 * A lazy value for use on one thread only.
 */
fun <T> lazyFast(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * The activity intent's Parcelable extra under [key], read on first use; it must be present.
 */
@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Activity.lazyExtra(key: String): Lazy<T> =
    lazyFast { intent.getParcelableExtra<T>(key)!! }
