/*
 * Describes a query request body. Output and format default to fixed strings, so callers usually
 * supply only input, mag and width.
 */
package com.zenrolio.aicalc.api.wolfram

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WolframRequest(
    @Json(name = "input")
    val input: String,
    @Json(name = "mag")
    val mag: String,
    @Json(name = "width")
    val width: Int,
    @Json(name = "output")
    val output: String = "JSON",
    @Json(name = "format")
    val format: String = "image,plaintext"
)
