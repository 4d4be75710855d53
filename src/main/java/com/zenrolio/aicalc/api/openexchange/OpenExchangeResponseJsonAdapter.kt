/*
 * Converts OpenExchangeResponse to and from JSON with Moshi, delegating each field to an adapter
 * taken from the Moshi instance at construction. fromJson accepts object keys in any order,
 * collects the three fields into nullable locals, and builds the object only after the closing
 * brace, throwing if any field was null or absent. toJson writes the same three names in a fixed
 * order.
 */
package com.zenrolio.aicalc.api.openexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class OpenExchangeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OpenExchangeResponse>() {
    /**
     * Options are matched by index, so this order fixes the numbers 0, 1 and 2 used in fromJson's
     * when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "base", "rates")

    private val timestampAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "timestamp")

    private val baseAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "base")

    /**
     * Types builds the generic Map<String, Double> type with boxed Double values so Moshi can
     * resolve both key and value adapters.
     */
    private val ratesAdapter: JsonAdapter<Map<String, Double>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Double::class.javaObjectType), emptySet(), "rates")

    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("OpenExchangeResponse").append(')') }

    public override fun fromJson(reader: JsonReader): OpenExchangeResponse {
        var _reader: JsonReader = reader
        var timestamp: Long? = null
        var base: String? = null
        var rates: Map<String, Double>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // selectName returns -1 for any key not in options, and a repeated known key simply
            // overwrites the earlier value.
            when (_reader.selectName(options)) {
                0 -> timestamp = timestampAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", _reader)
                1 -> base = baseAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("base", "base", _reader)
                2 -> rates = ratesAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("rates", "rates",
                        _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Absence is only detectable once the whole object is consumed, so a key missing from the
        // JSON throws missingProperty here rather than in the loop.
        return OpenExchangeResponse(
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", _reader),
            base = base ?: throw Util.missingProperty("base", "base", _reader),
            rates = rates ?: throw Util.missingProperty("rates", "rates", _reader)
        )
    }

    /**
     * Null is rejected; callers that need null handling wrap this adapter with nullSafe, as the
     * message says.
     */
    public override fun toJson(writer: JsonWriter, value_: OpenExchangeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.name("base")
        baseAdapter.toJson(writer, value_.base)
        writer.name("rates")
        ratesAdapter.toJson(writer, value_.rates)
        writer.endObject()
    }
}
