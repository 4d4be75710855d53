/*
 * Selects by id a two-argument function: one marks a CurrencyItem free only at index 0, and
 * another joins coroutine context elements with commas.
 */
package app.ui

import app.currency.ui.CurrencyItem
import kotlin.coroutines.CoroutineContext

class PairCombineFunction(val id: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
        0 -> { p1 as Int; p2 as Int; Unit }
        1 -> { p1 as Int; p2 as Int; Unit }
        2 -> {
            val isFirst = (p1 as Int) == 0
            (p2 as CurrencyItem).copy(isFree = isFirst)
        }
        else -> {
            val acc = p1 as String
            val element = p2 as CoroutineContext.Element
            // Example: an empty acc and A give "A"; then B gives "A, B".
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
    }
}
