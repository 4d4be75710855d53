/*
 * Reads the platform's status bar and navigation bar heights in pixels from its dimension
 * resources, looked up by name.
 */
package insets

import android.content.Context

/**
 * Height of the status bar, the space a full-screen layout leaves at its top.
 */
val Context.topInset: Int
    get() = systemDimension("status_bar_height")

/**
 * Height of the navigation bar, the space a full-screen layout leaves at its bottom.
 */
val Context.bottomInset: Int
    get() = systemDimension("navigation_bar_height")

private fun Context.systemDimension(name: String): Int {
    val id = resources.getIdentifier(name, "dimen", "android")
    // getIdentifier gives 0 when the platform has no such resource, and the height is then 0
    // rather than a thrown error.
    return if (id != 0) resources.getDimensionPixelSize(id) else 0
}
