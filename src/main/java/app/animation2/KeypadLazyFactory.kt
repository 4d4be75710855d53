/*
 * On each invoke, builds a list of the views that ChildViewSequence yields for the layout's
 * scientific root, filtered by kind. Kind 0 keeps keypad buttons, 1 keeps secondary-mode-aware
 * ones, and any other value keeps decimal-symbol-aware ones. The filtered sequence is turned into
 * a list by ViewFinder.toList, so repeated calls redo the search.
 */
package app.animation2

import views.ChildViewSequence
import com.zenrolio.aicalc.design.widget.keypad.KeypadLayout
import com.zenrolio.aicalc.design.widget.keypad.KeypadLayout.DecimalSymbolAwareFilter
import com.zenrolio.aicalc.design.widget.keypad.KeypadLayout.KeypadButtonFilter
import com.zenrolio.aicalc.design.widget.keypad.KeypadLayout.SecondaryModeAwareFilter
import sequences.ViewFinder

internal class KeypadLazyFactory(
    val layout: KeypadLayout,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val root = layout.scientificRoot
                val buttons = ViewFinder.filter(ChildViewSequence(root), KeypadButtonFilter)
                ViewFinder.toList(buttons)
            }
            1 -> {
                val root = layout.scientificRoot
                val buttons = ViewFinder.filter(ChildViewSequence(root), SecondaryModeAwareFilter)
                ViewFinder.toList(buttons)
            }
            else -> {
                val root = layout.scientificRoot
                val buttons = ViewFinder.filter(ChildViewSequence(root), DecimalSymbolAwareFilter)
                ViewFinder.toList(buttons)
            }
        }
    }
}
