/*
 * Holds a response read from JSON, with each JSON key mapped to a nullable property, so Moshi's
 * generated adapter builds it and Parcelize lets it be passed between Android components;
 * findDataValue looks up entries in its data list.
 */
package com.zenrolio.aicalc.api.prireren

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PrireRenResponse(
    @Json(name = "request_id") val requestId: String?,
    @Json(name = "image_width") val imageWidth: Int?,
    @Json(name = "image_height") val imageHeight: Int?,
    @Json(name = "is_printed") val isPrinted: Boolean?,
    @Json(name = "is_handwritten") val isHandwritten: Boolean?,
    @Json(name = "auto_rotate_confidence") val autoRotateConfidence: Double?,
    @Json(name = "auto_rotate_degrees") val autoRotateDegrees: Double?,
    @Json(name = "confidence") val confidence: Double?,
    @Json(name = "confidence_rate") val confidenceRate: Double?,
    @Json(name = "text") val text: String?,
    @Json(name = "html") val html: String?,
    @Json(name = "data") val data: List<DataPair>?
) : Parcelable {

    /**
     * Returns the value of the first entry whose type matches, so later duplicates are ignored;
     * yields null when data is null, nothing matches, or the match's value is null.
     */
    fun findDataValue(type: String): String? =
        data?.firstOrNull { it.type == type }?.value

}
