/*
 * Resolves the borderless selectable background from the context's theme through a one-entry
 * TypedArray. The array is recycled in finally, even if reading throws. The result is null when
 * the theme gives no drawable.
 */
package theming

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * The theme's borderless ripple (android:selectableItemBackgroundBorderless) for clickable rows.
 */
fun Context.selectableItemBackgroundBorderless(): Drawable? {
    val typedArray = obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackgroundBorderless))
    try {
        return typedArray.getDrawable(0)
    } finally {
        typedArray.recycle()
    }
}
