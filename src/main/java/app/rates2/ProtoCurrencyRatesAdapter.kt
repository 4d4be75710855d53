/*
 * Converts ProtoCurrencyRates to and from protobuf bytes, with the timestamp as int64 field 1 and
 * each rate as its own length-delimited field 2, encoded by ProtoCurrencyRate.ADAPTER. The size
 * path and both write paths must write the same fields in matching order.
 */
package app.rates2

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

class ProtoCurrencyRatesAdapter(
  fieldEncoding: FieldEncoding,
  type: kotlin.reflect.KClass<*>,
  typeUrl: String,
  syntax: Syntax,
  identity: ProtoCurrencyRates?,
  sourceFile: String
) : com.squareup.wire.ProtoAdapter<ProtoCurrencyRates>(
  fieldEncoding = fieldEncoding,
  type = type,
  typeUrl = typeUrl,
  syntax = syntax,
  identity = identity,
  sourceFile = sourceFile
) {
  override fun encodedSize(`value`: ProtoCurrencyRates): Int {
    var size = value.unknownFields.size
    // A zero timestamp is left out, while a negative one still takes a full ten-byte varint as
    // int64.
    if (value.timestamp != 0L) size +=
        com.squareup.wire.ProtoAdapter.INT64.encodedSizeWithTag(1, value.timestamp)
    // Each entry adds its own tag and length, so an empty list adds nothing.
    size +=
        ProtoCurrencyRate.ADAPTER.asRepeated().encodedSizeWithTag(2, value.rates)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: ProtoCurrencyRates) {
    if (value.timestamp != 0L)
        com.squareup.wire.ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp)
    ProtoCurrencyRate.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.rates)
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer takes the fields from last to first.
  override fun encode(writer: ReverseProtoWriter, `value`: ProtoCurrencyRates) {
    // The rates go in before the timestamp so that the finished bytes put field 1 first, as the
    // ProtoWriter encode does.
    writer.writeBytes(value.unknownFields)
    ProtoCurrencyRate.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.rates)
    if (value.timestamp != 0L)
        com.squareup.wire.ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp)
  }

  override fun decode(reader: ProtoReader): ProtoCurrencyRates {
    var timestamp: Long = 0L
    val rates = mutableListOf<ProtoCurrencyRate>()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> timestamp = com.squareup.wire.ProtoAdapter.INT64.decode(reader)
        // Each field-2 record appends one entry in the order read, while a repeated field 1
        // overwrites the earlier timestamp.
        2 -> rates.add(ProtoCurrencyRate.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return ProtoCurrencyRates(
      timestamp = timestamp,
      rates = rates,
      unknownFields = unknownFields
    )
  }

  override fun redact(`value`: ProtoCurrencyRates): ProtoCurrencyRates =
    ProtoCurrencyRates(`value`.timestamp, `value`.rates.map(ProtoCurrencyRate.ADAPTER::redact))
}
