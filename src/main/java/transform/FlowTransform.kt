/*
 * The callback doOnApplyWindowInsets calls, with the padding captured before any insets were
 * applied.
 */
package transform

import android.view.View
import androidx.core.view.WindowInsetsCompat
import ui.insets.InitialPadding

/**
 * Applies window insets to a view, given the padding it had before any insets.
 */
fun interface FlowTransform {
    fun invoke(v: View, insets: WindowInsetsCompat, initialPadding: InitialPadding)
}
