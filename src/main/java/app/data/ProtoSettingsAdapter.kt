/*
 * Converts ProtoSettings to and from the protobuf wire format. Decoding starts from proto3 zero
 * defaults, overwrites each field whose tag, 1 to 6, appears, and keeps every other tag as unknown
 * bytes. Both encode methods write only fields that differ from the default, one in ascending and
 * one in descending tag order. encodedSize must add up exactly the fields those methods emit.
 */
package app.data

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

class ProtoSettingsAdapter(fieldEncoding: FieldEncoding, type: KClass<*>, typeUrl: String?, syntax: Syntax, identity: ProtoSettings?, sourceFileName: String?) : ProtoAdapter<ProtoSettings>(fieldEncoding, type, typeUrl, syntax, identity, sourceFileName) {

    override fun decode(reader: ProtoReader): ProtoSettings {
        val token = reader.beginMessage()
        var keepScreenAwake = false
        var soundEffectsEnabled = false
        var hapticEffectsEnabled = false
        var useCustomSymbols = false
        var decimalSymbolId = 0
        var groupingSymbolId = 0
        // Reads tag by tag until the reader reports -1 at the end of the message; if a tag
        // repeats, the last value wins.
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) {
                break
            }
            when (tag) {
                1 -> {
                    keepScreenAwake = ProtoAdapter.BOOL.decode(reader)
                }
                2 -> {
                    soundEffectsEnabled = ProtoAdapter.BOOL.decode(reader)
                }
                3 -> {
                    hapticEffectsEnabled = ProtoAdapter.BOOL.decode(reader)
                }
                4 -> {
                    useCustomSymbols = ProtoAdapter.BOOL.decode(reader)
                }
                5 -> {
                    decimalSymbolId = ProtoAdapter.INT32.decode(reader)
                }
                6 -> {
                    groupingSymbolId = ProtoAdapter.INT32.decode(reader)
                }
                else -> {
                    // Unrecognised tags are buffered by the reader instead of being dropped, so
                    // fields this adapter does not know survive a decode and re-encode.
                    reader.readUnknownField(tag)
                }
            }
        }
        // Must be paired with the token from beginMessage; it returns the buffered unknown-field
        // bytes.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return ProtoSettings(keepScreenAwake, soundEffectsEnabled, hapticEffectsEnabled, useCustomSymbols, decimalSymbolId, groupingSymbolId, unknownFields)
    }

    /**
     * Proto3 omits default values: false flags and zero ids write nothing, so an all-default
     * message with no unknown fields encodes to zero bytes.
     */
    override fun encode(writer: ProtoWriter, value: ProtoSettings) {
        if (value.keepScreenAwake) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.keepScreenAwake)
        }
        if (value.soundEffectsEnabled) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.soundEffectsEnabled)
        }
        if (value.hapticEffectsEnabled) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.hapticEffectsEnabled)
        }
        if (value.useCustomSymbols) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.useCustomSymbols)
        }
        if (value.decimalSymbolId != 0) {
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.decimalSymbolId)
        }
        if (value.groupingSymbolId != 0) {
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.groupingSymbolId)
        }
        // Unknown fields go after the known ones, written back as the raw bytes that were read.
        writer.writeBytes(value.unknownFields)
    }

    // The reverse writer needs fields in descending tag order, unknown fields first.
    override fun encode(writer: ReverseProtoWriter, value: ProtoSettings) {
        // Written first here so that they end up last in the output, matching the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.groupingSymbolId != 0) {
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.groupingSymbolId)
        }
        if (value.decimalSymbolId != 0) {
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.decimalSymbolId)
        }
        if (value.useCustomSymbols) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.useCustomSymbols)
        }
        if (value.hapticEffectsEnabled) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.hapticEffectsEnabled)
        }
        if (value.soundEffectsEnabled) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.soundEffectsEnabled)
        }
        if (value.keepScreenAwake) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.keepScreenAwake)
        }
    }

    /**
     * Size is the unknown bytes plus one tag byte and a varint for each non-default field. For
     * example, keepScreenAwake true and decimalSymbolId 3 with no unknown fields give 2 + 2 = 4
     * bytes. A negative id takes a ten-byte varint.
     */
    override fun encodedSize(value: ProtoSettings): Int {
        var size = value.unknownFields.size
        if (value.keepScreenAwake) {
            size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.keepScreenAwake)
        }
        if (value.soundEffectsEnabled) {
            size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.soundEffectsEnabled)
        }
        if (value.hapticEffectsEnabled) {
            size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.hapticEffectsEnabled)
        }
        if (value.useCustomSymbols) {
            size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.useCustomSymbols)
        }
        if (value.decimalSymbolId != 0) {
            size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.decimalSymbolId)
        }
        if (value.groupingSymbolId != 0) {
            size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.groupingSymbolId)
        }
        return size
    }

    /**
     * Keeps every setting but drops the unknown fields by replacing them with empty bytes.
     */
    override fun redact(value: ProtoSettings): ProtoSettings = ProtoSettings(
        value.keepScreenAwake,
        value.soundEffectsEnabled,
        value.hapticEffectsEnabled,
        value.useCustomSymbols,
        value.decimalSymbolId,
        value.groupingSymbolId,
        ByteString.EMPTY
    )
}
