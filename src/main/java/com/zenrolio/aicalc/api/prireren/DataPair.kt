/*
 * Holds a required type string and value string, read from JSON and parcelable through Parcelize.
 */
package com.zenrolio.aicalc.api.prireren

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DataPair(
    @Json(name = "type") val type: String,
    @Json(name = "value") val value: String
) : Parcelable
