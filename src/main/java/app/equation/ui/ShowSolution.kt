/*
 * Command carrying a solver query result and the equation's markup.
 */
package app.equation.ui

import com.zenrolio.aicalc.api.wolfram.QueryResult
import app.events.Command

data class ShowSolution(val result: QueryResult, val mathMlData: String) : Command
