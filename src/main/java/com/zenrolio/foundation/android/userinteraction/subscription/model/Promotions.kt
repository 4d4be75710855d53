/*
 * Parcelable holder for up to three optional promotions; every slot defaults to null, and EMPTY is
 * that all-null instance.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Promotions(
    val first: Promotion? = null,
    val second: Promotion? = null,
    val third: Promotion? = null
) : Parcelable {

    companion object {
        val EMPTY = Promotions()
    }
}
