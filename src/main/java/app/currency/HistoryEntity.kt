/*
 * Records an expression as tokens, together with its numeric result, an id and a date.
 */
package app.currency

import java.time.LocalDateTime
import app.calc.Token

data class HistoryEntity(
    val id: Long,
    val expression: Iterable<Token>,
    val result: Double,
    val date: LocalDateTime
)
