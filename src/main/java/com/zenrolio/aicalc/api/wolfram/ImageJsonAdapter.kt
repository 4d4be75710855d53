/*
 * Reads and writes Image JSON with Moshi, letting colorinvertable be absent so Image's default
 * applies. fromJson collects fields into locals while mask0 tracks which defaulted parameters were
 * supplied. It then uses the plain constructor when every parameter was given, or Kotlin's
 * synthetic defaults constructor otherwise, looked up by reflection and cached. toJson writes all
 * four names.
 */
package com.zenrolio.aicalc.api.wolfram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("src",
    "width",
    "height",
    "colorinvertable")

    private val sourceLinkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "sourceLink")

    /**
     * One Int adapter serves both width and height.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "width")

    private val colorInvertableAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "colorInvertable")

    /**
     * Volatile so a constructor found by one thread is visible to others; two threads may both
     * look it up, and both get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Image>? = null

    public override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Image").append(')') }

    public override fun fromJson(reader: JsonReader): Image {
        var _reader: JsonReader = reader
        // Starts at false to match Image's default and stays so unless the colorinvertable key is
        // read.
        var colorInvertable: Boolean? = false
        _reader.beginObject()
        var sourceLink: String? = null
        var width: Int? = null
        var height: Int? = null
        // Each set bit marks a parameter that takes its default value
        var mask0 = -1
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> sourceLink = sourceLinkAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("sourceLink",
                        "src", _reader)
                1 -> width = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("width", "width",
                        _reader)
                2 -> height = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("height", "height",
                        _reader)
                3 -> {
                    colorInvertable = colorInvertableAdapter.fromJson(_reader) ?:
                            throw Util.unexpectedNull("colorInvertable", "colorinvertable", _reader)
                    // colorInvertable was given, so its default is not used
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // The mask equals 0xfffffff7 only if key 3 was read; otherwise bit 3 is still set and the
        // synthetic constructor substitutes the default false.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults were read, call the constructor directly
            return Image(
                sourceLink = sourceLink ?: throw Util.missingProperty("sourceLink", "src", _reader),
                width = width ?: throw Util.missingProperty("width", "width", _reader),
                height = height ?: throw Util.missingProperty("height", "height", _reader),
                colorInvertable = colorInvertable as Boolean
            )
        } else {
            // Call the synthetic constructor so that missing parameters get their defaults
            val localConstructor: Constructor<Image> = this.constructorRef
                    ?: Image::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the synthetic signature: the four values, the mask telling which to
            // replace with defaults, and a null marker. Required fields still throw
            // missingProperty when absent.
            return localConstructor.newInstance(
                sourceLink ?: throw Util.missingProperty("sourceLink", "src", _reader),
                width ?: throw Util.missingProperty("width", "width", _reader),
                height ?: throw Util.missingProperty("height", "height", _reader),
                colorInvertable,
                mask0,
                null
            )
        }
    }

    /**
     * Only non-null values are accepted, and colorinvertable is written even when false.
     */
    public override fun toJson(writer: JsonWriter, value_: Image?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src")
        sourceLinkAdapter.toJson(writer, value_.sourceLink)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("colorinvertable")
        colorInvertableAdapter.toJson(writer, value_.colorInvertable)
        writer.endObject()
    }
}
