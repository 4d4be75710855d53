/*
 * Adapts a collector of CurrencyRates to take ProtoCurrencyRates. Each stored record becomes a
 * CurrencyRates whose epoch milliseconds are turned into a date-time in the device zone, with each
 * entry's codes parsed through Currency2.parse, and the result is then passed on.
 */
package app.rates2

import app.currency.CurrencyRate
import app.currency.CurrencyRates
import currency.Currency as Currency2
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.flow.FlowCollector

class RateEmitter(
  private val delegate: FlowCollector<CurrencyRates>,
) : FlowCollector<ProtoCurrencyRates> {
  override suspend fun emit(value: ProtoCurrencyRates) {
    val date =
      Instant.ofEpochMilli(value.timestamp)
        .atZone(ZoneId.systemDefault()).toLocalDateTime()
    delegate.emit(
      CurrencyRates(
        date,
        value.rates.map {
          CurrencyRate(
            Currency2.parse(it.base),
            Currency2.parse(it.target),
            it.rate,
          )
        },
      ),
    )
  }
}
