/*
 * A command carrying one string payload, printed as OpenSolutionInBrowser.
 */
package app.calculator.dispatch

import app.events.Command

data class BrowserAction(
    val mlData: String,
) : Command {
    override fun toString(): String = "OpenSolutionInBrowser(mlData=$mlData)"
}
