/*
 * Converts PrireRenRequest to and from JSON. It hands the string list and the nested DataOptions
 * object to adapters it gets from Moshi when it is built. fromJson marks each defaulted field it
 * reads by clearing a bit in a mask. If both defaulted fields are present, it calls the primary
 * constructor. Otherwise it calls a cached reflective defaults constructor. src is checked for
 * presence on both paths. toJson writes all three fields.
 */
package com.zenrolio.aicalc.api.prireren

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@Suppress("unused")
class PrireRenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PrireRenRequest?>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("src", "formats", "data_options")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "src")

    /**
     * Requests the List<String> type as a parameterized type so that Moshi reads list elements as
     * strings.
     */
    private val formatsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "formats"
    )

    /**
     * Nested data_options objects are parsed by whichever adapter Moshi supplies for DataOptions.
     * Missing flags inside that object get their own defaults.
     */
    private val dataOptionsAdapter: JsonAdapter<DataOptions> =
        moshi.adapter(DataOptions::class.java, emptySet(), "data_options")

    @Volatile
    private var constructorRef: Constructor<PrireRenRequest>? = null

    override fun fromJson(reader: JsonReader): PrireRenRequest {
        var src: String? = null
        var formats: List<String>? = null
        var dataOptions: DataOptions? = null
        // Bit 0 belongs to src and is never cleared, because src has no default. Bits 1 and 2
        // belong to formats and data_options.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> src =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("src", "src", reader)

                1 -> {
                    formats =
                        formatsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "formats",
                            "formats",
                            reader
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    dataOptions =
                        dataOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "data_options",
                            "data_options",
                            reader
                        )
                    mask = mask and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 1 and 2 cleared, which means formats and data_options were both read.
        // Bit 0 stays set because src never clears it. The casts hold because each branch that
        // clears a bit also assigns a non-null value.
        return if (mask == -7) {
            @Suppress("USELESS_ELVIS")
            PrireRenRequest(
                src = src ?: throw Util.missingProperty("src", "src", reader),
                formats = formats as List<String>,
                data_options = dataOptions as DataOptions
            )
        } else {
            // The defaults constructor takes String, List, DataOptions, the int mask and the
            // marker type. For example, {"src":"x"} leaves the mask at -1. formats and dataOptions
            // are then passed as null and replaced by their defaults.
            val localConstructor = this.constructorRef ?: PrireRenRequest::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                DataOptions::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // A missing src throws missingProperty here as well, so it is required whichever path
            // is taken.
            localConstructor.newInstance(
                src ?: throw Util.missingProperty("src", "src", reader),
                formats,
                dataOptions,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PrireRenRequest?) {
        // Null values are rejected. Callers that need null written must use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src")
        stringAdapter.toJson(writer, value_.src)
        writer.name("formats")
        formatsAdapter.toJson(writer, value_.formats)
        writer.name("data_options")
        dataOptionsAdapter.toJson(writer, value_.data_options)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("PrireRenRequest").append(')')
    }
}
