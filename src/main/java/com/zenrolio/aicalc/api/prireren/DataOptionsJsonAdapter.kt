/*
 * Converts DataOptions to and from a JSON object of four Boolean fields. fromJson reads the object
 * once and records each field it finds by clearing one bit in a mask. If all four fields were
 * present, it calls the primary constructor. Otherwise it calls the defaults constructor, looked
 * up by reflection and cached, so that absent fields keep their Kotlin defaults. toJson writes all
 * four fields every time.
 */
package com.zenrolio.aicalc.api.prireren

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@Suppress("unused")
class DataOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<DataOptions?>() {
    /**
     * The order of these names sets the indices that selectName returns, 0 to 3. The when branches
     * and mask bits 0 to 3 depend on that order, so all three must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("include_asciimath", "include_latex", "include_mathml", "include_svg")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "include_asciimath")

    /**
     * Caches the reflective constructor after its first lookup. If two first calls run at once,
     * each may look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<DataOptions>? = null

    override fun fromJson(reader: JsonReader): DataOptions {
        // These false starting values only matter for fields read from JSON. A field whose mask
        // bit stays set is replaced by its default inside the defaults constructor.
        var include_asciimath = false
        var include_latex = false
        var include_mathml = false
        var include_svg = false
        // Each cleared bit marks a parameter read from JSON; the others take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value wins. Its bit is already clear, so the mask
            // does not change.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    // Only an absent key gets the default.
                    include_asciimath = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "include_asciimath",
                        "include_asciimath",
                        reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    include_latex = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "include_latex",
                        "include_latex",
                        reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    include_mathml = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "include_mathml",
                        "include_mathml",
                        reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    include_svg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "include_svg",
                        "include_svg",
                        reader
                    )
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its lowest four bits cleared, which means every field was read. For
        // example, if include_svg is absent, the mask ends at -1 with bits 0 to 2 cleared, which
        // is -8. The code then takes the reflective path, and bit 3 makes include_svg true.
        if (mask == -16) {
            return DataOptions(include_asciimath, include_latex, include_mathml, include_svg)
        }
        // The parameter list must match the defaults constructor: the four primary parameters,
        // then the int mask, then the marker type.
        val localConstructor = this.constructorRef ?: DataOptions::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which only tells this constructor apart
        // from the primary one.
        return localConstructor.newInstance(
            include_asciimath,
            include_latex,
            include_mathml,
            include_svg,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: DataOptions?) {
        // Null values are rejected here. Callers that need null written must use the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("include_asciimath")
        booleanAdapter.toJson(writer, value_.include_asciimath)
        writer.name("include_latex")
        booleanAdapter.toJson(writer, value_.include_latex)
        writer.name("include_mathml")
        booleanAdapter.toJson(writer, value_.include_mathml)
        writer.name("include_svg")
        booleanAdapter.toJson(writer, value_.include_svg)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("DataOptions").append(')')
    }
}
