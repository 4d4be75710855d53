/*
 * Converts QueryResult to and from JSON by streaming over the object's keys. fromJson matches each
 * key against the options table and hands each value to a per-type adapter fetched once from the
 * Moshi instance. It builds the data class only after the object closes. toJson writes all three
 * keys in a fixed order.
 */
package com.zenrolio.aicalc.api.wolfram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class QueryResultJsonAdapter(moshi: Moshi) : JsonAdapter<QueryResult>() {
    /**
     * The indices 0, 1 and 2 of these names select the branches in fromJson, so this order must
     * match the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "numpods", "pods")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "numPods")
    private val podListAdapter: JsonAdapter<List<Pod>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Pod::class.java), emptySet(), "pods")

    override fun fromJson(reader: JsonReader): QueryResult {
        reader.beginObject()

        var success: Boolean? = null
        var numPods: Int? = null
        var pods: List<Pod>? = null
        while (reader.hasNext()) {

            // An unknown key gives -1 and is skipped together with its value, so extra server
            // fields do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                    "success", reader)

                1 -> numPods = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numPods",
                    "numpods", reader)

                // An absent or JSON-null pods key leaves pods null without error, while a null
                // success or numpods aborts decoding.
                2 -> pods = podListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing success or numpods is detected only here, after the whole object has been
        // consumed.
        return QueryResult(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            numPods = numPods ?: throw Util.missingProperty("numPods", "numpods", reader),
            pods = pods)
    }

    override fun toJson(writer: JsonWriter, value: QueryResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("numpods")
        intAdapter.toJson(writer, value.numPods)
        writer.name("pods")
        podListAdapter.toJson(writer, value.pods)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(QueryResult)"
    }
}
