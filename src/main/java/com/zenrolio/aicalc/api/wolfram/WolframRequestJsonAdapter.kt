/*
 * Converts WolframRequest to and from JSON. fromJson streams the keys into nullable local slots
 * and records in mask0 which defaulted fields were seen. If both defaulted fields were overridden,
 * it uses the plain constructor. Otherwise it uses a reflective default-argument constructor, so
 * the data class's own defaults fill the gaps. toJson always writes all five keys.
 */
package com.zenrolio.aicalc.api.wolfram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WolframRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WolframRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("input", "mag", "width", "output",
        "format")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "input")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    @Volatile
    private var cachedConstructor: Constructor<WolframRequest>? = null

    override fun fromJson(reader: JsonReader): WolframRequest {
        reader.beginObject()

        var input: String? = null
        var mag: String? = null
        var width: Int? = null
        var output: String? = null
        var format: String? = null
        // Bits cleared for the defaulted parameters that were present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> input = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("input",
                    "input", reader)

                1 -> mag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mag",
                    "mag", reader)

                2 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                    "width", reader)

                // Bit 0x8 stands for output, the fourth constructor parameter, and bit 0x10 below
                // stands for format, the fifth. Clearing a bit tells the default-argument
                // constructor to keep the parsed value.
                3 -> {
                    output = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("output",
                        "output", reader)

                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format",
                        "format", reader)

                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // Starting from -1 (all bits set), clearing 0x8 and 0x10 leaves -25. This branch therefore
        // runs only when both output and format were present, so the two casts cannot fail.
        if (mask0 == -25) {
            return WolframRequest(
                input = input ?: throw Util.missingProperty("input", "input", reader),
                mag = mag ?: throw Util.missingProperty("mag",
                    "mag", reader),
                width = width ?: throw Util.missingProperty("width", "width", reader),
                output = output as String,
                format = format as String
            )
        } else {
            // Otherwise at least one default is needed. For example, JSON without format leaves
            // mask0 = -9, with bit 0x10 still set, so the constructor supplies format's default.
            val localConstructor = this.cachedConstructor
            val constructor: Constructor<WolframRequest>
            if (localConstructor == null) {
                // This parameter list mirrors the five properties plus an Int mask and the marker
                // type, and it must change if WolframRequest's constructor changes.
                constructor = WolframRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.cachedConstructor = constructor
            } else {
                constructor = localConstructor
            }

            // Required fields are checked before the call, so a missing input, mag or width throws
            // missingProperty instead of passing null; the trailing null fills the marker
            // parameter.
            return constructor.newInstance(
                input ?: throw Util.missingProperty("input", "input", reader),
                mag ?: throw Util.missingProperty("mag", "mag", reader),
                width ?: throw Util.missingProperty("width", "width", reader),
                output, format, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WolframRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("input")
        stringAdapter.toJson(writer, value.input)
        writer.name("mag")
        stringAdapter.toJson(writer, value.mag)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("output")
        stringAdapter.toJson(writer, value.output)
        writer.name("format")
        stringAdapter.toJson(writer, value.format)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WolframRequest)"
    }
}
