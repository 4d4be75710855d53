/*
 * Converts ProtoPersistentState to and from proto3 bytes, mapping tags 1 to 10 to its ten
 * properties. decode starts from proto3 defaults and overwrites each value whose tag appears,
 * keeping unrecognised tags as raw bytes. Both encode methods and encodedSize skip the same
 * default values, so all three must change together when a field is added or a default changes.
 * redact strips only the unknown fields.
 */
package app.calc.state

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

internal class ProtoPersistentStateAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>,
  typeUrl: kotlin.String?,
  syntax: Syntax,
  identity: ProtoPersistentState?,
  sourceFile: kotlin.String?,
) : ProtoAdapter<ProtoPersistentState>(fieldEncoding, type, typeUrl, syntax, identity, sourceFile)  {
  override fun decode(reader: ProtoReader): ProtoPersistentState {
    // These starting values match what encode leaves out, so a missing field decodes to the value
    // it was written with. memoryValue starts as null, which keeps absence distinct from 0.0.
    var keypadModeId: kotlin.Int = 0
    var memoryValue: kotlin.Double? = null
    var trigUnitId: kotlin.Int = 0
    var secondaryMode: kotlin.Boolean = false
    var userSawIxvoNiaPromo: kotlin.Boolean = false
    var calculatorExpression: kotlin.String = ""
    var intermediateCalculation: kotlin.Boolean = false
    var selectedCurrencyRowId: kotlin.Int = 0
    var topCurrencyCode: kotlin.String = ""
    var bottomCurrencyCode: kotlin.String = ""
    // forEachTag runs the block once per tag and returns the bytes gathered by readUnknownField,
    // so every unmatched tag must still be read through it.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // If a tag repeats, the later value overwrites the earlier one, so the last occurrence
        // wins.
        1 -> keypadModeId = ProtoAdapter.INT32.decode(reader)
        2 -> memoryValue = ProtoAdapter.DOUBLE.decode(reader)
        3 -> trigUnitId = ProtoAdapter.INT32.decode(reader)
        4 -> secondaryMode = ProtoAdapter.BOOL.decode(reader)
        5 -> userSawIxvoNiaPromo = ProtoAdapter.BOOL.decode(reader)
        6 -> calculatorExpression = ProtoAdapter.STRING.decode(reader)
        7 -> intermediateCalculation = ProtoAdapter.BOOL.decode(reader)
        8 -> selectedCurrencyRowId = ProtoAdapter.INT32.decode(reader)
        9 -> topCurrencyCode = ProtoAdapter.STRING.decode(reader)
        10 -> bottomCurrencyCode = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ProtoPersistentState(
      keypadModeId = keypadModeId,
      memoryValue = memoryValue,
      trigUnitId = trigUnitId,
      secondaryMode = secondaryMode,
      userSawIxvoNiaPromo = userSawIxvoNiaPromo,
      calculatorExpression = calculatorExpression,
      intermediateCalculation = intermediateCalculation,
      selectedCurrencyRowId = selectedCurrencyRowId,
      topCurrencyCode = topCurrencyCode,
      bottomCurrencyCode = bottomCurrencyCode,
      unknownFields = unknownFields
    )
  }

  /**
   * Writes tags in ascending order and skips each value equal to its proto3 default. For example,
   * a state holding only keypadModeId 3 encodes as the bytes 0x08 0x03, followed by any unknown
   * fields.
   */
  override fun encode(writer: ProtoWriter, `value`: ProtoPersistentState) {
    if (value.keypadModeId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.keypadModeId)
    // 0.0 is still written here, because only null is skipped, unlike the Int and Boolean fields,
    // where zero and false are dropped.
    if (value.memoryValue != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.memoryValue)
    if (value.trigUnitId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.trigUnitId)
    if (value.secondaryMode != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.secondaryMode)
    if (value.userSawIxvoNiaPromo != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.userSawIxvoNiaPromo)
    if (value.calculatorExpression != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.calculatorExpression)
    if (value.intermediateCalculation != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.intermediateCalculation)
    if (value.selectedCurrencyRowId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.selectedCurrencyRowId)
    if (value.topCurrencyCode != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.topCurrencyCode)
    if (value.bottomCurrencyCode != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.bottomCurrencyCode)
    // Unrecognised tags kept from decode come after the known fields, so they survive a read-write
    // cycle.
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the end, so fields are emitted in the opposite order.
   * The result is the same bytes as the forward encode: field 1 first and unknown fields last.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: ProtoPersistentState) {
    writer.writeBytes(value.unknownFields)
    if (value.bottomCurrencyCode != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.bottomCurrencyCode)
    if (value.topCurrencyCode != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.topCurrencyCode)
    if (value.selectedCurrencyRowId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.selectedCurrencyRowId)
    if (value.intermediateCalculation != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.intermediateCalculation)
    if (value.calculatorExpression != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.calculatorExpression)
    if (value.userSawIxvoNiaPromo != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.userSawIxvoNiaPromo)
    if (value.secondaryMode != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.secondaryMode)
    if (value.trigUnitId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.trigUnitId)
    if (value.memoryValue != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.memoryValue)
    if (value.keypadModeId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.keypadModeId)
  }

  /**
   * Must apply the same skip conditions as encode. For example, keypadModeId 1 adds 2 bytes (one
   * tag byte and one varint byte), and a non-null memoryValue adds 9 (a tag byte plus 8 fixed
   * bytes).
   */
  override fun encodedSize(`value`: ProtoPersistentState): kotlin.Int {
    var size = value.unknownFields.size
    if (value.keypadModeId != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.keypadModeId)
    if (value.memoryValue != null) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.memoryValue)
    if (value.trigUnitId != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.trigUnitId)
    if (value.secondaryMode != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.secondaryMode)
    if (value.userSawIxvoNiaPromo != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.userSawIxvoNiaPromo)
    if (value.calculatorExpression != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.calculatorExpression)
    if (value.intermediateCalculation != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.intermediateCalculation)
    if (value.selectedCurrencyRowId != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.selectedCurrencyRowId)
    if (value.topCurrencyCode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.topCurrencyCode)
    if (value.bottomCurrencyCode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.bottomCurrencyCode)
    return size
  }

  /**
   * Returns a copy with the unknown fields dropped and every known field kept as is.
   */
  override fun redact(value: ProtoPersistentState): ProtoPersistentState = value.copy(
    unknownFields = ByteString.EMPTY
  )
}
