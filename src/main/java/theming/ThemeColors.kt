/*
 * Resolves a theme attribute to a ColorStateList through a one-entry TypedArray that is recycled
 * in finally. The !! makes a missing attribute throw NullPointerException instead of returning
 * null.
 */
package theming

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.AttrRes

/**
 * The colour state list the theme gives for [attr].
 */
fun Context.resolveColorStateList(@AttrRes attr: Int): ColorStateList {
    val typedArray = obtainStyledAttributes(intArrayOf(attr))
    try {
        return typedArray.getColorStateList(0)!!
    } finally {
        typedArray.recycle()
    }
}
