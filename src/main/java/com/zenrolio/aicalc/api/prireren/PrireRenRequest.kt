/*
 * A request with a required src string. formats defaults to text, data and html, and data_options
 * defaults to DataOptions with every flag true.
 */
package com.zenrolio.aicalc.api.prireren

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrireRenRequest(
    @Json(name = "src") val src: String,
    @Json(name = "formats") val formats: List<String> = listOf("text", "data", "html"),
    @Json(name = "data_options") val data_options: DataOptions = DataOptions()
)
