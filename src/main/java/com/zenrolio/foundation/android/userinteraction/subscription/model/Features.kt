/*
 * Describes a parcelable feature set that is either a single list or three separate lists, so it
 * can be passed through a Bundle.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

public sealed interface Features : Parcelable {

    @Parcelize
    public data class Static(
        val list: List<Feature>
    ) : Features

    @Parcelize
    public data class Dynamic(
        val first: List<Feature>,
        val second: List<Feature>,
        val third: List<Feature>
    ) : Features
}
