/*
 * Holds one stored exchange rate (a base code, a target code and a value) as an immutable proto3
 * message, whose wire form is handled by ProtoCurrencyRateAdapter. Equality and hashing cover the
 * three fields plus any unknown fields kept from decoding, and builders are refused.
 */
package app.rates2

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ProtoCurrencyRate(
  val base: String = "",
  val target: String = "",
  val rate: Double = 0.0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProtoCurrencyRate, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: kotlin.Any?): Boolean {
    if (other === this) return true
    if (other !is ProtoCurrencyRate) return false
    if (unknownFields != other.unknownFields) return false
    if (base != other.base) return false
    if (target != other.target) return false
    if (rate != other.rate) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, with 0 meaning not yet computed, so a hash that truly
    // comes out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + base.hashCode()
      result = result * 37 + target.hashCode()
      result = result * 37 + rate.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """base=${sanitize(base)}"""
    result += """target=${sanitize(target)}"""
    result += """rate=$rate"""
    return result.joinToString(prefix = "ProtoCurrencyRate{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  companion object {
    @JvmField
    val ADAPTER: ProtoCurrencyRateAdapter = ProtoCurrencyRateAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      type = ProtoCurrencyRate::class,
      typeUrl = "type.googleapis.com/ProtoCurrencyRate",
      syntax = Syntax.PROTO_3,
      identity = null,
      sourceFile = "proto_rates.proto",
    )
  }
}
