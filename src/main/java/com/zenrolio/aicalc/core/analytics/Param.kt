/*
 * Parcelable key-value pair; the raw value is written with writeValue, so unsupported types fail
 * at runtime.
 */
package com.zenrolio.aicalc.core.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class Param<T : Any>(val key: String, val value: @RawValue T) : Parcelable
