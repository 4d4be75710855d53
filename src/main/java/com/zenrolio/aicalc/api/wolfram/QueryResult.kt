/*
 * Holds a decoded query outcome: a success flag, a pod count and an optional pod list. It is
 * Parcelable so it can pass between Android components.
 */
package com.zenrolio.aicalc.api.wolfram

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class QueryResult(
    @Json(name = "success") val success: Boolean,
    @Json(name = "numpods") val numPods: Int,
    @Json(name = "pods") val pods: List<Pod>?
) : Parcelable
