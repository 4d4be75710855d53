/*
 * Converts Pod to and from JSON with Moshi. All five fields are required: fromJson accepts keys in
 * any order, skips unknown ones, and throws unexpectedNull for a JSON null. It throws
 * missingProperty once the object closes for any field never seen. The subpods list goes through
 * an adapter for List<SubPod>, so each element uses whatever adapter Moshi supplies for SubPod.
 * toJson writes the five names in constructor order.
 */
package com.zenrolio.aicalc.api.wolfram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class PodJsonAdapter(moshi: Moshi) : JsonAdapter<Pod>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("id",
    "title",
    "numsubpods",
    "subpods",
    "position")

    /**
     * Shared by id and title, since both are Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * numsubpods is kept as given; nothing here checks it against the list length.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "numSubPods")

    /**
     * Types.newParameterizedType builds List<SubPod> so Moshi knows the element type when choosing
     * the list adapter.
     */
    private val subPodsAdapter: JsonAdapter<List<SubPod>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SubPod::class.java),
            emptySet(), "subPods")

    private val positionAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
            emptySet(), "position")

    public override fun toString(): String = buildString(25) {
            append("GeneratedJsonAdapter(").append("Pod").append(')') }

    public override fun fromJson(reader: JsonReader): Pod {
        var _reader: JsonReader = reader
        var id: String? = null
        var title: String? = null
        var numSubPods: Int? = null
        var subPods: List<SubPod>? = null
        var position: Float? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // Indices follow the options order: 0 id, 1 title, 2 numsubpods, 3 subpods, 4
            // position. A duplicate key replaces the earlier value.
            when (_reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id", _reader)
                1 -> title = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("title", "title",
                        _reader)
                2 -> numSubPods = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("numSubPods",
                        "numsubpods", _reader)
                3 -> subPods = subPodsAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("subPods",
                        "subpods", _reader)
                // A JSON number here is decoded through Moshi's Float adapter, so 100 and 100.0
                // both yield 100.0f.
                4 -> position = positionAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("position",
                        "position", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return Pod(
            id = id ?: throw Util.missingProperty("id", "id", _reader),
            title = title ?: throw Util.missingProperty("title", "title", _reader),
            numSubPods = numSubPods ?: throw Util.missingProperty("numSubPods", "numsubpods", _reader),
            subPods = subPods ?: throw Util.missingProperty("subPods", "subpods", _reader),
            position = position ?: throw Util.missingProperty("position", "position", _reader)
        )
    }

    /**
     * Only non-null values are accepted; toJson writes every field, so its output passes
     * fromJson's required-field checks.
     */
    public override fun toJson(writer: JsonWriter, value_: Pod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("numsubpods")
        intAdapter.toJson(writer, value_.numSubPods)
        writer.name("subpods")
        subPodsAdapter.toJson(writer, value_.subPods)
        writer.name("position")
        positionAdapter.toJson(writer, value_.position)
        writer.endObject()
    }
}
