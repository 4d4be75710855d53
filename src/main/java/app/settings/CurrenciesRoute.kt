/*
 * Navigation route naming the converter row whose currency list should open.
 */
package app.settings

import app.calc.state.Row
import app.events.Route

data class CurrenciesRoute(
    val selectedRow: Row
) : Route {
    override fun toString(): String = "Currencies(selectedRow=$selectedRow)"
}
