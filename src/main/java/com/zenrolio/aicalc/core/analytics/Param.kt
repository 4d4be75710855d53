package com.zenrolio.aicalc.core.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Value must itself be writable to a Parcel, or parceling fails at runtime.
 */
@Parcelize
internal data class Param<T : Any>(val key: String, val value: T) : Parcelable
