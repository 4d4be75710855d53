/*
 * Holds one stored snapshot of rates, a timestamp in epoch milliseconds and a list of
 * ProtoCurrencyRate entries, as an immutable proto3 message encoded by ProtoCurrencyRatesAdapter.
 * Equality and hashing cover the timestamp, the list in order and any unknown fields.
 */
package app.rates2

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class ProtoCurrencyRates(
  val timestamp: Long = 0L,
  rates: List<ProtoCurrencyRate> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProtoCurrencyRates, Nothing>(ADAPTER, unknownFields) {
  /**
   * The list is copied into an immutable one, so neither the decoder's mutable list nor a caller's
   * list can change the message later.
   */
  val rates: List<ProtoCurrencyRate> = immutableCopyOf("rates", rates)

  override fun equals(other: kotlin.Any?): Boolean {
    if (other === this) return true
    if (other !is ProtoCurrencyRates) return false
    if (unknownFields != other.unknownFields) return false
    if (timestamp != other.timestamp) return false
    if (rates != other.rates) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached as in ProtoCurrencyRate, and list hashing makes it depend on entry order.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + rates.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """timestamp=$timestamp"""
    // An empty list is left out of the text, while the timestamp always shows, even when it is 0.
    if (rates.isNotEmpty()) result += """rates=$rates"""
    return result.joinToString(prefix = "ProtoCurrencyRates{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  companion object {
    @JvmField
    val ADAPTER: ProtoCurrencyRatesAdapter = ProtoCurrencyRatesAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      type = ProtoCurrencyRates::class,
      typeUrl = "type.googleapis.com/ProtoCurrencyRates",
      syntax = Syntax.PROTO_3,
      identity = null,
      sourceFile = "proto_rates.proto",
    )
  }
}
