/*
 * Wraps the required queryresult object of a decoded response and is Parcelable for passing
 * between components.
 */
package com.zenrolio.aicalc.api.wolfram

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WolframResponse(
    @Json(name = "queryresult") val queryResult: QueryResult
) : Parcelable
