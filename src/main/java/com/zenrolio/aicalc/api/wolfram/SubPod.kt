/*
 * Holds one decoded sub-result with an optional image and optional plain text, either of which may
 * be absent.
 */
package com.zenrolio.aicalc.api.wolfram

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SubPod(
    @Json(name = "img") val image: Image?,
    @Json(name = "plaintext") val plainText: String?
) : Parcelable
