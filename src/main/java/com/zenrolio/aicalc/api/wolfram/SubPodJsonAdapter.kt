/*
 * Reads and writes SubPod JSON by walking the object's keys. It maps img and plaintext through
 * per-type adapters fetched once from Moshi, and toJson emits both keys in a fixed order.
 */
package com.zenrolio.aicalc.api.wolfram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubPodJsonAdapter(moshi: Moshi) : JsonAdapter<SubPod>() {
    private val options: JsonReader.Options = JsonReader.Options.of("img", "plaintext")

    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "image")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "plainText")

    override fun fromJson(reader: JsonReader): SubPod {
        reader.beginObject()

        var image: Image? = null
        var plainText: String? = null
        while (reader.hasNext()) {

            // An unknown key gives -1 and is skipped with its value, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> image = imageAdapter.fromJson(reader)
                // Both fields stay null when their key is missing or holds JSON null, so a bare {}
                // decodes to SubPod(null, null) without error.
                1 -> plainText = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SubPod(
            image = image,
            plainText = plainText
        )
    }

    override fun toJson(writer: JsonWriter, value: SubPod?) {
        if (value == null) {
            // A null SubPod is rejected here, so callers that need nullable output must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("img")
        imageAdapter.toJson(writer, value.image)
        writer.name("plaintext")
        stringAdapter.toJson(writer, value.plainText)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubPod)"
    }
}
