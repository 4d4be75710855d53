package app.history3

import app.billing3.BillingManager
import app.currency.HistoryEntity
import history.ExchangeRateEntity
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Row for the history table: the tokens as their stored JSON, the result as text and the time in
 * epoch milliseconds of the device's zone.
 */
fun HistoryEntity.toHistoryDbEntity(): ExchangeRateEntity = ExchangeRateEntity(
    result = result.toString(),
    timestamp = date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
    expression = BillingManager.toJsonString(expression)
)

/** Reads a history row back into tokens, result and local time. */
fun ExchangeRateEntity.toHistoryEntity(): HistoryEntity = HistoryEntity(
    id,
    BillingManager.parseItems(expression),
    result.toDouble(),
    LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
)
