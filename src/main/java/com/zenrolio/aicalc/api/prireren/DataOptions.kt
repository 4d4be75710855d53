/*
 * Declares four Boolean flags, each defaulting to true, which map to JSON fields of the same
 * names.
 */
package com.zenrolio.aicalc.api.prireren

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataOptions(
    @Json(name = "include_asciimath") val include_asciimath: Boolean = true,
    @Json(name = "include_latex") val include_latex: Boolean = true,
    @Json(name = "include_mathml") val include_mathml: Boolean = true,
    @Json(name = "include_svg") val include_svg: Boolean = true,
)
