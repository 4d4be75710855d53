/*
 * Immutable protobuf message carrying six user settings, four flags and two symbol ids, together
 * with any unknown fields read from storage. Equality, hashing and the text form all cover every
 * field, and the hash is computed once and then cached in the base class. Reading and writing
 * bytes go through the shared ADAPTER, a ProtoSettingsAdapter, which the Message base uses for
 * encoding.
 */
package app.data

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class ProtoSettings(

    val keepScreenAwake: Boolean = false,

    val soundEffectsEnabled: Boolean = false,

    val hapticEffectsEnabled: Boolean = false,

    val useCustomSymbols: Boolean = false,

    val decimalSymbolId: Int = 0,

    val groupingSymbolId: Int = 0,

    unknownFields: ByteString = ByteString.EMPTY,

    ) : Message<ProtoSettings, Nothing>(ADAPTER, unknownFields) {

    // Messages are built through the constructor; there is no builder.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ProtoSettings) {
            return false
        }
        // Unknown fields take part in equality, so two messages with the same settings but
        // different preserved extra bytes are not equal.
        return unknownFields == other.unknownFields &&
            keepScreenAwake == other.keepScreenAwake &&
            soundEffectsEnabled == other.soundEffectsEnabled &&
            hapticEffectsEnabled == other.hapticEffectsEnabled &&
            useCustomSymbols == other.useCustomSymbols &&
            decimalSymbolId == other.decimalSymbolId &&
            groupingSymbolId == other.groupingSymbolId
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero means not yet computed, so a message whose real hash is 0 simply recomputes it on
        // each call.
        if (result != 0) return result
        result = unknownFields.hashCode()
        // Each step multiplies by 37 before adding the next field's hash, so swapping the values
        // of two flags changes the result.
        result = result * 37 + keepScreenAwake.hashCode()
        result = result * 37 + soundEffectsEnabled.hashCode()
        result = result * 37 + hapticEffectsEnabled.hashCode()
        result = result * 37 + useCustomSymbols.hashCode()
        result = result * 37 + decimalSymbolId.hashCode()
        result = result * 37 + groupingSymbolId.hashCode()
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        val elements = mutableListOf<String>()
        elements += "keep_screen_awake=$keepScreenAwake"
        elements += "sound_effects_enabled=$soundEffectsEnabled"
        elements += "haptic_effects_enabled=$hapticEffectsEnabled"
        elements += "use_custom_symbols=$useCustomSymbols"
        elements += "decimal_symbol_id=$decimalSymbolId"
        elements += "grouping_symbol_id=$groupingSymbolId"
        return elements.joinToString(prefix = "ProtoSettings{", separator = ", ", postfix = "}")
    }

    companion object {

        /**
         * This adapter uses length-delimited encoding, proto3 rules and no identity value.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<ProtoSettings> = ProtoSettingsAdapter(

            FieldEncoding.LENGTH_DELIMITED,

            ProtoSettings::class,

            "type.googleapis.com/ProtoSettings",

            Syntax.PROTO_3,

            null,

            "proto_settings.proto"

        )
    }
}
