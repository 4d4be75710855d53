/*
 * Resolves a theme attribute to a colour int, following a resource reference when the attribute
 * holds one.
 */
package colors

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * The colour the context's theme gives the attribute.
 */
fun getColor(context: Context, @AttrRes attr: Int): Int {
    val value = TypedValue()
    // Throws IllegalStateException if the theme defines no such attribute.
    check(context.theme.resolveAttribute(attr, value, true)) { "Theme has no attribute $attr" }
    // A resourceId of 0 means the attribute held a literal colour in data.
    return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
}
