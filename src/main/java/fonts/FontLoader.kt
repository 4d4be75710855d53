/*
 * Maps each FontRegistry entry to a system typeface through an exhaustive when, so a new registry
 * entry must get a branch here before it compiles.
 */
package fonts

import android.content.Context
import android.graphics.Typeface

/**
 * Gives the typeface for a registry entry; the app ships no font files, so every entry is the
 * system default.
 */
object FontLoader {
    fun load(context: Context, font: FontRegistry): Typeface = when (font) {
        FontRegistry.DEFAULT -> Typeface.DEFAULT
        // Titles (settings categories, the subscription banner) are the bold system face.
        FontRegistry.titleFont -> Typeface.DEFAULT_BOLD
    }
}
