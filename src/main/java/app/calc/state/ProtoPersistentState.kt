/*
 * Holds the saved keypad, memory, trig, expression and currency state as an immutable Wire proto3
 * message, and the companion ADAPTER handles its wire format. Values are changed by building a new
 * instance with copy, because newBuilder always throws. equals and hashCode take in every field
 * plus the unknown-field bytes. hashCode caches its result in the Message base class.
 */
package app.calc.state

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 *
 * Proto alternative for PersistentState
 */
class ProtoPersistentState(
  @JvmField
  val keypadModeId: kotlin.Int = 0,
  @JvmField
  val memoryValue: kotlin.Double? = null,
  @JvmField
  val trigUnitId: kotlin.Int = 0,
  @JvmField
  val secondaryMode: kotlin.Boolean = false,
  @JvmField
  val userSawIxvoNiaPromo: kotlin.Boolean = false,
  @JvmField
  val calculatorExpression: kotlin.String = "",
  @JvmField
  val intermediateCalculation: kotlin.Boolean = false,
  @JvmField
  val selectedCurrencyRowId: kotlin.Int = 0,
  @JvmField
  val topCurrencyCode: kotlin.String = "",
  @JvmField
  val bottomCurrencyCode: kotlin.String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProtoPersistentState, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are disabled for this message, so every call throws AssertionError, and callers
   * change values through copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  /**
   * Returns a new instance with the named fields replaced. unknownFields carry over unless passed,
   * so unrecognised tags read from storage are written back out.
   */
  fun copy(
    keypadModeId: kotlin.Int = this.keypadModeId,
    memoryValue: kotlin.Double? = this.memoryValue,
    trigUnitId: kotlin.Int = this.trigUnitId,
    secondaryMode: kotlin.Boolean = this.secondaryMode,
    userSawIxvoNiaPromo: kotlin.Boolean = this.userSawIxvoNiaPromo,
    calculatorExpression: kotlin.String = this.calculatorExpression,
    intermediateCalculation: kotlin.Boolean = this.intermediateCalculation,
    selectedCurrencyRowId: kotlin.Int = this.selectedCurrencyRowId,
    topCurrencyCode: kotlin.String = this.topCurrencyCode,
    bottomCurrencyCode: kotlin.String = this.bottomCurrencyCode,
    unknownFields: ByteString = this.unknownFields,
  ): ProtoPersistentState = ProtoPersistentState(keypadModeId, memoryValue, trigUnitId, secondaryMode,
      userSawIxvoNiaPromo, calculatorExpression, intermediateCalculation, selectedCurrencyRowId,
      topCurrencyCode, bottomCurrencyCode, unknownFields)

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (other === this) return true
    if (other !is ProtoPersistentState) return false
    // Unknown-field bytes count toward equality, so two states with equal known fields but
    // different unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (keypadModeId != other.keypadModeId) return false
    if (memoryValue != other.memoryValue) return false
    if (trigUnitId != other.trigUnitId) return false
    if (secondaryMode != other.secondaryMode) return false
    if (userSawIxvoNiaPromo != other.userSawIxvoNiaPromo) return false
    if (calculatorExpression != other.calculatorExpression) return false
    if (intermediateCalculation != other.intermediateCalculation) return false
    if (selectedCurrencyRowId != other.selectedCurrencyRowId) return false
    if (topCurrencyCode != other.topCurrencyCode) return false
    if (bottomCurrencyCode != other.bottomCurrencyCode) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    // The Message base keeps a cached hash in which 0 means not yet computed, so a state whose
    // hash comes out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field folds in as result * 37 + hash. For example, a running value of 5 followed by
      // keypadModeId 2 becomes 5 * 37 + 2 = 187, and a null memoryValue adds 0.
      result = result * 37 + keypadModeId.hashCode()
      result = result * 37 + (memoryValue?.hashCode() ?: 0)
      result = result * 37 + trigUnitId.hashCode()
      result = result * 37 + secondaryMode.hashCode()
      result = result * 37 + userSawIxvoNiaPromo.hashCode()
      result = result * 37 + calculatorExpression.hashCode()
      result = result * 37 + intermediateCalculation.hashCode()
      result = result * 37 + selectedCurrencyRowId.hashCode()
      result = result * 37 + topCurrencyCode.hashCode()
      result = result * 37 + bottomCurrencyCode.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    result += "keypad_mode_id=$keypadModeId"
    // memoryValue is listed only when set, which matches how encode leaves it out when null.
    if (memoryValue != null) result += "memory_value=$memoryValue"
    result += "trig_unit_id=$trigUnitId"
    result += "secondary_mode=$secondaryMode"
    result += "user_saw_photo_calc_promo=$userSawIxvoNiaPromo"
    result += "calculator_expression=${sanitize(calculatorExpression)}"
    result += "intermediate_calculation=$intermediateCalculation"
    result += "selected_currency_row_id=$selectedCurrencyRowId"
    result += "top_currency_code=${sanitize(topCurrencyCode)}"
    result += "bottom_currency_code=${sanitize(bottomCurrencyCode)}"
    return result.joinToString(prefix = "ProtoPersistentState{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * Created once with proto3 syntax and length-delimited encoding, and handed to the Message
     * constructor above, so encode and decode on any instance go through
     * ProtoPersistentStateAdapter.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<ProtoPersistentState> = ProtoPersistentStateAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      type = ProtoPersistentState::class,
      typeUrl = "type.googleapis.com/ProtoPersistentState",
      syntax = Syntax.PROTO_3,
      identity = null,
      sourceFile = "proto_persistent_state.proto"
    )
  }
}
