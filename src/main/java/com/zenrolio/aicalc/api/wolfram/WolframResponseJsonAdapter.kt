/*
 * Reads and writes the response envelope and hands the nested queryresult object to the
 * QueryResult adapter fetched from Moshi. Decoding one response therefore walks down through
 * QueryResult.
 */
package com.zenrolio.aicalc.api.wolfram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WolframResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WolframResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("queryresult")

    private val queryResultAdapter: JsonAdapter<QueryResult> = moshi.adapter(QueryResult::class.java, emptySet(), "queryResult")

    override fun fromJson(reader: JsonReader): WolframResponse {
        reader.beginObject()

        var queryResult: QueryResult? = null
        while (reader.hasNext()) {

            // Any top-level key other than queryresult is skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws unexpectedNull right away, while a missing key
                // throws missingProperty after the object closes; both abort decoding.
                0 -> queryResult = queryResultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("queryResult", "queryresult", reader)

            }
        }
        reader.endObject()
        return WolframResponse(
            queryResult = queryResult ?: throw Util.missingProperty("queryResult", "queryresult", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WolframResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("queryresult")
        // The QueryResult adapter writes the nested object, including its pods list.
        queryResultAdapter.toJson(writer, value.queryResult)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WolframResponse)"
    }
}
