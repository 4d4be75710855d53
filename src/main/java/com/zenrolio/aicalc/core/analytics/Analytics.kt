/*
 * Holds a parcelable event that pairs a name with typed parameters.
 */
package com.zenrolio.aicalc.core.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class Analytics {
    @Parcelize
    internal data class Event(val name: String, val parameters: List<Param<*>>) : Parcelable
}
