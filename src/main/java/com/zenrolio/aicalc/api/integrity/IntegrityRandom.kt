/*
 * Server-issued random value and its timestamp, read from JSON by Moshi.
 */
package com.zenrolio.aicalc.api.integrity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntegrityRandom(
    @Json(name = "random") val random: String,
    @Json(name = "timestamp") val timestamp: Long
)
