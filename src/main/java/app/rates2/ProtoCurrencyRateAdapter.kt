/*
 * Converts ProtoCurrencyRate to and from protobuf bytes, with base as field 1, target as field 2
 * and rate as field 3. Every write path leaves out fields that hold the proto3 default, so the
 * size and both encodings agree. Unknown fields are carried through as they are. Decoding starts
 * from the defaults, so absent fields read back as empty strings and 0.0.
 */
package app.rates2

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

class ProtoCurrencyRateAdapter(
  fieldEncoding: FieldEncoding,
  type: kotlin.reflect.KClass<*>,
  typeUrl: String,
  syntax: Syntax,
  identity: ProtoCurrencyRate?,
  sourceFile: String
) : com.squareup.wire.ProtoAdapter<ProtoCurrencyRate>(
  fieldEncoding = fieldEncoding,
  type = type,
  typeUrl = typeUrl,
  syntax = syntax,
  identity = identity,
  sourceFile = sourceFile
) {
  override fun encodedSize(`value`: ProtoCurrencyRate): Int {
    // The size must count exactly what encode writes. For example, base "USD" with the other
    // fields at default adds one tag byte, one length byte and three bytes, giving 5.
    var size = value.unknownFields.size
    if (value.base != "") size +=
        com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(1, value.base)
    if (value.target != "") size +=
        com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(2, value.target)
    // Unlike ==, equals tells -0.0 apart from 0.0, so a negative zero is still written.
    if (!(value.rate.equals(0.0))) size +=
        com.squareup.wire.ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.rate)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: ProtoCurrencyRate) {
    if (value.base != "")
        com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.base)
    if (value.target != "")
        com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.target)
    if (!(value.rate.equals(0.0)))
        com.squareup.wire.ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.rate)
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer takes the fields from last to first.
  override fun encode(writer: ReverseProtoWriter, `value`: ProtoCurrencyRate) {
    // Unknown fields go in first so that, once the bytes are read from the front, they follow the
    // known fields just as in the forward encode.
    writer.writeBytes(value.unknownFields)
    if (!(value.rate.equals(0.0)))
        com.squareup.wire.ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.rate)
    if (value.target != "")
        com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.target)
    if (value.base != "")
        com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.base)
  }

  override fun decode(reader: ProtoReader): ProtoCurrencyRate {
    var base: String = ""
    var target: String = ""
    var rate: Double = 0.0
    // forEachTag returns the bytes of any skipped tags. A repeated known tag simply overwrites the
    // earlier value, so the last one wins.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> base = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
        2 -> target = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
        3 -> rate = com.squareup.wire.ProtoAdapter.DOUBLE.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ProtoCurrencyRate(
      base = base,
      target = target,
      rate = rate,
      unknownFields = unknownFields
    )
  }

  /**
   * The copy drops unknown fields and keeps the three known fields unchanged.
   */
  override fun redact(`value`: ProtoCurrencyRate): ProtoCurrencyRate =
    ProtoCurrencyRate(`value`.base, `value`.target, `value`.rate)
}
