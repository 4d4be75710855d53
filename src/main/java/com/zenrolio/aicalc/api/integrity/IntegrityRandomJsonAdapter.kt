/*
 * Moshi adapter that reads and writes an IntegrityRandom as a JSON object with the keys random and
 * timestamp. fromJson matches each name against a prebuilt options table, so the order of fields
 * does not matter. Unknown keys are skipped. A required field that is null or absent throws
 * JsonDataException carrying the reader's path. toJson rejects a null value outright.
 */
package com.zenrolio.aicalc.api.integrity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IntegrityRandomJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IntegrityRandom>() {

    /**
     * The index order here is what selectName returns: 0 for random, 1 for timestamp and -1 for
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("random", "timestamp")

    private val randomAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "random")

    /**
     * This is looked up with the primitive long type, so Moshi's built-in long adapter handles the
     * value.
     */
    private val timestampAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): IntegrityRandom {
        var random: String? = null
        var timestamp: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> random = randomAdapter.fromJson(reader) ?: throw Util.unexpectedNull("random",
                        "random", reader)
                1 -> timestamp = timestampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key seen twice keeps its last value. A key never seen leaves its local as null and
        // fails here. For example, {"random":"a"} throws missingProperty for timestamp.
        return IntegrityRandom(
            random = random ?: throw Util.missingProperty("random", "random", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IntegrityRandom?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("random")
        randomAdapter.toJson(writer, value_.random)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    /**
     * A capacity of 37 exactly fits "GeneratedJsonAdapter(IntegrityRandom)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("IntegrityRandom").append(')')
    }
}
